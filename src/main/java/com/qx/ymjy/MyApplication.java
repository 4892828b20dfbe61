package com.qx.ymjy;

import android.app.Application;

import com.hjq.toast.ToastUtils;

/**
 * The app's Application: keeps the instance for code that has no Context at hand.
 */
public class MyApplication extends Application {
    public static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity starts; mInstance is null only before this line runs.
        mInstance = this;
        ToastUtils.init(this);
    }
}
