// Stand-in for the live SDK's com.pelvador.business.data.RequestDataCallback (the SDK is not
// available): the callback of requests whose result comes as a plain object.
package com.pelvador.business.data;

import com.pelvador.business.PelvadorCallback;

/**
 * Told the result of a request, or its failure.
 */
public interface RequestDataCallback extends PelvadorCallback.Callback {
    void onSuccess(Object data);
}
