package com.qx.ymjy.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高
 */
public class ScreenUtils {

    /**
     * Screen width in px from the context's display metrics.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // This follows the current orientation, so in landscape the width is the longer side.
        return dm.widthPixels;
    }

    /**
     * Screen height in px from the context's display metrics (without system bars that are not
     * part of the app window).
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
