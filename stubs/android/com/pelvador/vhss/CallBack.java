// Stand-in for the live SDK's com.pelvador.vhss.CallBack (the SDK is not available): the
// callback of the vhss network requests.
package com.pelvador.vhss;

/**
 * Told the result of a network request, or its failure.
 */
public interface CallBack<T> {
    void onSuccess(T data);

    void onError(int errorCode, String errorMsg);
}
