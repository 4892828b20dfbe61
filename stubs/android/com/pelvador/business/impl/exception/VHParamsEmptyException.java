// Stand-in for the live SDK's com.pelvador.business.impl.exception.VHParamsEmptyException (the
// SDK is not available): thrown by VHProxyHandler for a required parameter that is null or empty.
package com.pelvador.business.impl.exception;

import com.pelvador.business.ErrorCode;

/**
 * A required parameter was null, or an empty String.
 */
public class VHParamsEmptyException extends RuntimeException {
    public VHParamsEmptyException() {
        super(ErrorCode.ERROR_PARAM_STR);
    }
}
