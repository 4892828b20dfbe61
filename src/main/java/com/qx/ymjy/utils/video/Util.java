package com.qx.ymjy.utils.video;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Small helpers of the video screens: time labels and the screen size.
 */
public class Util {

    private Util() {
    }

    /**
     * Formats milliseconds as minutes and seconds, e.g. 75000 gives "01:15"; a negative value
     * counts as 0.
     */
    public static String fromMMss(long ms) {
        // Integer division drops the milliseconds. Minutes do not roll into hours, so 3600000
        // gives "60:00".
        long totalSeconds = Math.max(0, ms) / 1000;
        // Locale.US keeps the digits ASCII in every locale.
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * The screen width in pixels.
     */
    public static int getWindowWidth() {
        // This reads the system resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen height in pixels available to apps (without the system bars the display
     * metrics leave out).
     */
    public static int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
