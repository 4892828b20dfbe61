// Stand-in for the live SDK's pelvador.com.vss2.module.sign.VssSignManager (the SDK's vss2 server
// is not available): sign-in answered at once through the callback given.
package pelvador.com.vss2.module.sign;

import pelvador.com.vss2.CallBack;

/**
 * Sign-in of a vss2 room.
 */
public class VssSignManager {

    private static VssSignManager sInstance;

    public static synchronized VssSignManager getInstance() {
        if (sInstance == null) {
            sInstance = new VssSignManager();
        }
        return sInstance;
    }

    /**
     * Signs in to the given sign-in; succeeds at once with no result.
     */
    public void signIn(String signId, CallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(null);
        }
    }
}
