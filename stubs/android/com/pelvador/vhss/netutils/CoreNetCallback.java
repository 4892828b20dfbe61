// Stand-in for the live SDK's com.pelvador.vhss.netutils.CoreNetCallback (the SDK is not
// available): turns a VHNetApi answer into the result the request's CallBack expects.
package com.pelvador.vhss.netutils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.vhss.CallBack;

/**
 * Parses the answer's data into the result class with Gson, or hands the JSON string on as it is
 * when no class is given. A null CallBack is skipped.
 */
public class CoreNetCallback implements VHNetApi.Callback {

    private final CallBack mCallBack;
    private final Class<?> mResultClass;

    public CoreNetCallback(CallBack callBack) {
        this(callBack, null);
    }

    public CoreNetCallback(CallBack callBack, Class<?> resultClass) {
        mCallBack = callBack;
        mResultClass = resultClass;
    }

    /**
     * @param extras request details (credentials, "REQUEST_URL") kept with the request; the
     *               stand-in has no use for them
     */
    public CoreNetCallback(CallBack callBack, Class<?> resultClass, Bundle extras) {
        this(callBack, resultClass);
    }

    @Override
    public void onSuccess(String data) {
        if (mCallBack == null) {
            return;
        }
        if (mResultClass == null) {
            mCallBack.onSuccess(data);
        } else {
            mCallBack.onSuccess(new Gson().fromJson(data, mResultClass));
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (mCallBack != null) {
            mCallBack.onError(errorCode, errorMsg);
        }
    }
}
