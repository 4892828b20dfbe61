// Stand-in for the live SDK's com.pelvador.vhss.api.CoreApiConstant (the SDK is not available):
// the two error codes that mark an older room type. The values are the stand-in's own; the
// stand-in server never reports them.
package com.pelvador.vhss.api;

/**
 * Server error codes the SDK code reacts to.
 */
public class CoreApiConstant {
    /**
     * The room is of the older H5 type.
     */
    public static final int ERROR_CODE_OLD_H5 = 20010;
    /**
     * The room is of the Flash type.
     */
    public static final int ERROR_CODE_OLD_FLASH = 20011;
}
