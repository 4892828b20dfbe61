// Stand-in for the live SDK's com.pelvador.business.impl.exception.VHNOLoginException (the SDK is
// not available): thrown by VHProxyHandler for a login-only call without a login.
package com.pelvador.business.impl.exception;

import com.pelvador.business.ErrorCode;

/**
 * A call that needs a logged-in user was made without one.
 */
public class VHNOLoginException extends RuntimeException {
    public VHNOLoginException() {
        super(ErrorCode.ERROR_NO_LOGIN_STR);
    }
}
