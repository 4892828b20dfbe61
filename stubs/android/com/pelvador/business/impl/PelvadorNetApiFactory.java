// Written for the live SDK's missing com.pelvador.business.impl.PelvadorNetApiFactory (same
// package as the first commit's implementations): hands out the SDK's own API implementations,
// the interactive one wrapped in a VHProxyHandler proxy so its login and parameter checks apply.
package com.pelvador.business.impl;

import com.pelvador.business.core.IChatInfoDataApi;
import com.pelvador.business.core.IInteractiveNetApi;

import java.lang.reflect.Proxy;

/**
 * Creates the business API objects.
 */
public class PelvadorNetApiFactory {

    /**
     * InteractiveInternalApi behind a dynamic proxy: each call first passes VHProxyHandler's
     * login and non-empty parameter checks, as annotated on IInteractiveNetApi.
     */
    public static IInteractiveNetApi createInteractiveApi() {
        return (IInteractiveNetApi) Proxy.newProxyInstance(IInteractiveNetApi.class.getClassLoader(),
                new Class<?>[]{IInteractiveNetApi.class}, new VHProxyHandler(new InteractiveInternalApi()));
    }

    /**
     * DataInfoDataApi, unproxied: its conversions need no login and take no callback.
     */
    public static IChatInfoDataApi createChatInfoDataApi() {
        return new DataInfoDataApi();
    }
}
