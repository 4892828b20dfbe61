// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk, not served by any registry), the
// analytics SDK's setup. The stand-in sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Analytics setup. init only records that it was called.
 */
public class UMConfigure {

    /** Device type of a phone. */
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;

    private UMConfigure() {
    }

    /** Sets up analytics for the device type, with the push secret (may be null). */
    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    /** Test hook: whether init was called. */
    public static boolean isInitialized() {
        return initialized;
    }
}
