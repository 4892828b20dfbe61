// Stand-in for the live SDK's com.pelvador.business.data.RequestCallback (the SDK is not
// available): the callback of requests that return no data.
package com.pelvador.business.data;

import com.pelvador.business.PelvadorCallback;

/**
 * Told when a request without result data succeeds or fails.
 */
public interface RequestCallback extends PelvadorCallback.Callback {
    void onSuccess();
}
