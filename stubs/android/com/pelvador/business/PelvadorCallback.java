// Stand-in for the live SDK's com.pelvador.business.PelvadorCallback (the SDK is not available):
// the base of every business callback and the null-safe error helper its callers use.
package com.pelvador.business;

/**
 * Holds the callback type every business request reports errors through.
 */
public class PelvadorCallback {

    /**
     * Base of all business callbacks: every request reports a failure here.
     */
    public interface Callback {
        void onError(int errorCode, String errorMsg);
    }

    /**
     * Reports an error to the callback; a null callback is skipped.
     */
    public static void ErrorCallback(Callback callback, int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }
}
