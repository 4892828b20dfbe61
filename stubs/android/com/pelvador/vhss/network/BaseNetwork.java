// Written for the live SDK's missing com.pelvador.vhss.network.BaseNetwork (same package as the
// first commit's UserNetworkRequest): builds the requests sent through the stand-in VHNetApi,
// and answers the stand-in requests of its sibling classes.
package com.pelvador.vhss.network;

import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.vhss.CallBack;

import java.util.Map;

/**
 * Base of the vhss network requests.
 */
public class BaseNetwork {

    /**
     * The parameters to send. The SDK's app key and secret are not available, so nothing is
     * added and they go out unsigned.
     */
    protected static Map<String, String> getSignParam(Map<String, String> params) {
        return params;
    }

    /**
     * A POST request of the parameters to the given server path.
     */
    protected static VHNetApi.Request getBaseRequest(Map<String, String> params, String path) {
        return new VHNetApi.Request(path, params);
    }

    /**
     * Answers a stand-in request: the SDK server is not available, so the request succeeds at
     * once with the given result. A null callback is skipped.
     */
    static <T> void answer(CallBack<T> callBack, T data) {
        if (callBack != null) {
            callBack.onSuccess(data);
        }
    }
}
