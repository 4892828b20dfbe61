// Stand-in for the live SDK's com.pelvador.business.data.RequestDataCallbackV2 (the SDK is not
// available): the callback of requests with a typed result.
package com.pelvador.business.data;

import com.pelvador.business.PelvadorCallback;

/**
 * Told the typed result of a request, or its failure.
 */
public interface RequestDataCallbackV2<T> extends PelvadorCallback.Callback {
    void onSuccess(T data);
}
