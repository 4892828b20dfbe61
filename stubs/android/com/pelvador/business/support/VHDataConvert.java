// Stand-in for the live SDK's com.pelvador.business.support.VHDataConvert (the SDK is not
// available): the result converter VhssSimpleCallBack applies by key.
package com.pelvador.business.support;

/**
 * Converts a network-layer result into the business-layer object handed to the caller.
 */
public interface VHDataConvert<S, T> {
    T convert(S data);
}
