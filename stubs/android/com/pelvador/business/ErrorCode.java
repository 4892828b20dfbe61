// Stand-in for the live SDK's com.pelvador.business.ErrorCode (the SDK is not available): the
// error codes and messages the SDK code and its stand-ins report through callbacks.
package com.pelvador.business;

/**
 * Error codes and messages of the business layer. 20000 and 20003 are the literal codes the SDK
 * code already reports (not supported, bad parameter); the login code sits between them.
 */
public class ErrorCode {
    public static final int ERROR_NOT_SUPPORT = 20000;
    public static final int ERROR_NO_LOGIN = 20001;
    public static final int ERROR_PARAM = 20003;

    public static final String ERROR_NO_LOGIN_STR = "请先登录";
    public static final String ERROR_PARAM_STR = "参数错误";
}
