package com.qx.ymjy.utils.video;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar helpers of the video screens.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * The system status bar height in pixels, or 0 when the system does not define one.
     */
    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        // The status bar height is looked up by name in the platform's resources. An id of 0 means
        // it was not found.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
