// Stand-in for the live SDK's com.pelvador.business.core.antation.VHNonNullParams (the SDK is
// not available): the parameter marker VHProxyHandler checks.
package com.pelvador.business.core.antation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface parameter that must not be null (nor empty, for a String); VHProxyHandler
 * refuses the call otherwise.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface VHNonNullParams {
}
