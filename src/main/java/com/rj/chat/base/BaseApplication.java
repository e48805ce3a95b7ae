package com.rj.chat.base;

import android.app.Application;

public class BaseApplication extends Application {

    // Kept for the static helpers in utils, which take no Context.
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // UIUtils reads this, so calling it before onCreate dereferences null.
        instance = this;
    }
}
