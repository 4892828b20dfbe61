// Stand-in for the live SDK's logger com.pelvador.logmanager.L (the SDK's log manager is not
// available): writes to the Android log.
package com.pelvador.logmanager;

import android.util.Log;

/**
 * SDK log.
 */
public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
