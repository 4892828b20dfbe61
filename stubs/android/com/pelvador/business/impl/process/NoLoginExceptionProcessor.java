// Stand-in for the live SDK's com.pelvador.business.impl.process.NoLoginExceptionProcessor (the
// SDK is not available): reports a missing login to the callback.
package com.pelvador.business.impl.process;

import com.pelvador.business.ErrorCode;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.impl.exception.VHNOLoginException;

/**
 * Turns a VHNOLoginException into onError(ERROR_NO_LOGIN, ERROR_NO_LOGIN_STR).
 */
public class NoLoginExceptionProcessor implements IExceptionProcessor {
    @Override
    public void processException(Exception e, PelvadorCallback.Callback callback) {
        if (e instanceof VHNOLoginException) {
            PelvadorCallback.ErrorCallback(callback, ErrorCode.ERROR_NO_LOGIN, ErrorCode.ERROR_NO_LOGIN_STR);
        }
    }
}
