/*
 * Resource lookups that go through the application singleton, so callers need no Context; both
 * rely on BaseApplication.onCreate having already set instance.
 */
package com.rj.chat.utils;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.rj.chat.base.BaseApplication;

public class UIUtils {

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(BaseApplication.instance, colorResId);
    }

    // 状态栏高度(px)
    public static int getStatusBarHeight() {
        Resources resources = BaseApplication.instance.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0
        // pixels.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
