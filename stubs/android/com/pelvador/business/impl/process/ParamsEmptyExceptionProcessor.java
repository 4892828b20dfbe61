// Stand-in for the live SDK's com.pelvador.business.impl.process.ParamsEmptyExceptionProcessor
// (the SDK is not available): reports an empty required parameter to the callback.
package com.pelvador.business.impl.process;

import com.pelvador.business.ErrorCode;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.impl.exception.VHParamsEmptyException;

/**
 * Turns a VHParamsEmptyException into onError(ERROR_PARAM, ERROR_PARAM_STR).
 */
public class ParamsEmptyExceptionProcessor implements IExceptionProcessor {
    @Override
    public void processException(Exception e, PelvadorCallback.Callback callback) {
        if (e instanceof VHParamsEmptyException) {
            PelvadorCallback.ErrorCallback(callback, ErrorCode.ERROR_PARAM, ErrorCode.ERROR_PARAM_STR);
        }
    }
}
