/*
 * An InvocationHandler for dynamic proxies that runs checks on each call before passing it to a
 * wrapped object. invoke first checks the login state when the called method carries
 * VHVerifyLoginMethod, then rejects null arguments, and empty String arguments, on parameters
 * marked VHNonNullParams. If a check throws, the exception goes to every registered processor
 * together with the call's last argument when that argument is a Callback, and the proxy returns
 * null without reaching the target. Otherwise the call goes to mOrigin by reflection and its
 * result is returned.
 */
package com.pelvador.business.impl;

import android.text.TextUtils;

import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.core.antation.VHNonNullParams;
import com.pelvador.business.core.antation.VHVerifyLoginMethod;
import com.pelvador.business.impl.exception.VHNOLoginException;
import com.pelvador.business.impl.exception.VHParamsEmptyException;
import com.pelvador.business.impl.process.IExceptionProcessor;
import com.pelvador.business.impl.process.NoLoginExceptionProcessor;
import com.pelvador.business.impl.process.ParamsEmptyExceptionProcessor;
import com.pelvador.business.utils.VHInternalUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 用于动态代理实现类，在实现上若加上 {@link com.pelvador.business.core.antation.VHVerifyLoginMethod} 注解，避免未登录情况下调用，
 * 若有加上 {@link com.pelvador.business.core.antation.VHNonNullParams} 注解，避免传空值导致 crash的情况
 * </>
 * */
public class VHProxyHandler implements InvocationHandler {

    /**
     * Target that receives every call that passes both checks.
     */
    private Object mOrigin;
    /**
     * Static, so all handler instances share it; each caught exception is handed to every
     * processor in list order, login processor first.
     */
    static List<IExceptionProcessor> sProcessors = new ArrayList<>();

    static {
        sProcessors.add(new NoLoginExceptionProcessor());
        sProcessors.add(new ParamsEmptyExceptionProcessor());
    }

    public VHProxyHandler(Object origin) {
        mOrigin = origin;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The login check runs before the parameter check, so a call made while logged out reports
        // the login error even when its arguments are also empty.
        try {
            verifyNoLogin(method);
            verifyParamsNotNull(method,args);
        } catch (Exception e) {
            processVHException(e, args);
            // On a failed check the proxied method yields null, and the caller learns of the
            // failure only through the callback.
            return null;
        }

        method.getParameterAnnotations();
        // Any exception thrown by the target comes back from Method.invoke wrapped in
        // InvocationTargetException and leaves this method without going to the processors.
        Object ret = method.invoke(mOrigin, args);
        return ret;
    }


    /**
     * 统一处理以上抛出的异常，通过Callback接口抛出错误码与错误信息
     *
     * @param e 具体异常
     * @param args 请求上传参数
     * */
    private void processVHException(Exception e, Object[] args) {
        // The callback must be the last argument; with no arguments, or with some other type in
        // last place, the exception is dropped and the call just returns null.
        if (e != null && args != null && args.length > 0) {
            if (args[args.length - 1] instanceof PelvadorCallback.Callback) {
                for (IExceptionProcessor processor : sProcessors) {
                    processor.processException(e, (PelvadorCallback.Callback) args[args.length - 1]);
                }

            }
        }
    }

    /***
     * 校验本地登录状态，如果未登录的话，抛出 VHNOLoginException
     *
     * @param method 网络请求传入方法
     *
     * @throws VHNOLoginException{@link VHNOLoginException}
     * */
    private void verifyNoLogin(Method method) {
        Annotation[] annotations = method.getAnnotations();
        if (VHInternalUtils.isNotEmpty(annotations)) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof VHVerifyLoginMethod) {
                    if (!PelvadorSDK.isLogin()) {
                        throw new VHNOLoginException();
                    }
                }

            }
        }
    }

    /***
     * 校验上传参数如果为 NULL,空，抛出 VHParamsEmptyException
     *
     * @param method 网络请求传入方法
     * @param args 网络请求具体上传参数
     *
     * @throws VHParamsEmptyException{@link VHParamsEmptyException}
     * */
    private void verifyParamsNotNull(Method method, Object[] args) {
        // One annotation array per declared parameter, so index i matches args[i]; for a
        // no-argument method the outer array is empty and args is never read.
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        if (VHInternalUtils.isNotEmpty(parameterAnnotations)) {
            for (int i = 0; i < parameterAnnotations.length; i++) {
                if (VHInternalUtils.isNotEmpty(parameterAnnotations[i])) {
                    for (int j = 0; j < parameterAnnotations[i].length; j++) {
                        if (parameterAnnotations[i][j] instanceof VHNonNullParams) {
                            if (args[i] == null) {
                                throw new VHParamsEmptyException();
                            }

                            // Strings are also rejected when empty by length: "" throws, while " "
                            // passes.
                            if (args[i] instanceof String) {
                                if (TextUtils.isEmpty(args[i].toString())) {
                                    throw new VHParamsEmptyException();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
