/*
 * Status bar helpers: setColor paints the bar, and the two mode methods flip only the
 * light-status-bar bit of the decor view's system UI flags. Each one quietly returns on API levels
 * older than the one that added the feature it uses.
 */
package com.rj.chat.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // A translucent status flag stops the window from painting the colour, so it is cleared
        // and the window is told to draw the system bar background itself.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    // 白底: 深色图标
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    // 黑底: 浅色图标
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decorView = activity.getWindow().getDecorView();
        // The flags are read, changed and written back, so other visibility bits, such as
        // fullscreen, keep their current values.
        int flags = decorView.getSystemUiVisibility();
        if (light) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }
}
