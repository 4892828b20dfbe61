// Stand-in for the live SDK's com.pelvador.business.core.antation.VHVerifyLoginMethod (the SDK is
// not available): the method marker VHProxyHandler checks.
package com.pelvador.business.core.antation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface method that needs a logged-in user; VHProxyHandler refuses the call when
 * PelvadorSDK.isLogin() is false.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VHVerifyLoginMethod {
}
