// Stand-in for the live SDK's vss2 callback pelvador.com.vss2.CallBack (the SDK is not
// available): the callback of the vss2 room managers.
package pelvador.com.vss2;

/**
 * Told the result of a vss2 request, or its failure.
 */
public interface CallBack {
    void onSuccess(Object result);

    void onError(int errorCode, String errorMsg);
}
