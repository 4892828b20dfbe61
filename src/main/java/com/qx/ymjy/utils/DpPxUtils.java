/*
 * Converts between dp and px using the display density, adding 0.5 before truncating to round
 * non-negative values, e.g. 10 dp at density 2.75 gives 28 px.
 */
package com.qx.ymjy.utils;

import android.content.Context;

public class DpPxUtils {

    //dp2px
    public static int dp2Px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    //px2dp
    public static int px2Dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
