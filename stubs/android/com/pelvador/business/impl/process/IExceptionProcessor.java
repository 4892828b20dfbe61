// Stand-in for the live SDK's com.pelvador.business.impl.process.IExceptionProcessor (the SDK is
// not available): the processors VHProxyHandler runs on a failed check.
package com.pelvador.business.impl.process;

import com.pelvador.business.PelvadorCallback;

/**
 * Reports a failed check to the call's callback when the exception is of its own type, and
 * ignores it otherwise.
 */
public interface IExceptionProcessor {
    void processException(Exception e, PelvadorCallback.Callback callback);
}
