/*
 * Writes debug-level messages to Logcat, always under the single tag chat.
 */
package com.rj.chat.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "chat";

    public static void sf(String message) {
        Log.d(TAG, message);
    }
}
