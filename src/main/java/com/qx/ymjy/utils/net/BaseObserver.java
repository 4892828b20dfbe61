/*
 * Turns each raw response string into a call to onSuccess or onError. It parses the body as JSON
 * and treats code 0 as success. Server-side error codes and transport exceptions both map onto the
 * single onError(int, String) callback that subclasses implement.
 */
package com.qx.ymjy.utils.net;

import android.os.NetworkOnMainThreadException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseObserver extends DisposableObserver<String> {
    private static final int ERROR_CODE = -1;
    private String url;

    /**
     * Registers itself with the given container so that disposing the container also cancels this
     * subscription.
     */
    protected BaseObserver(CompositeDisposable compositeDisposable) {
        compositeDisposable.add(this);
    }

    protected BaseObserver() {
    }

    @Override
    protected void onStart() {
        _onStart();
    }

    private void _onStart() {

    }

    @Override
    public void onNext(String value) {


        JSONObject object;
        try {
            object = new JSONObject(value);
            // optInt returns 0 when the code field is missing or not numeric, so such a body is
            // passed to onSuccess.
            int code = object.optInt("code");
            if (code == 0) {
                // Passes the re-serialized JSON rather than the original string, so key order and
                // spacing may differ.
                onSuccess(object.toString());
            } else {// 业务逻辑错误
                String msg = object.optString("msg");
                if (msg.equals("请登录后操作")) {//身份失效登录失效 请登录后操作
                    // A login-expired message also broadcasts the string event login_out_base
                    // before the error callback runs.
                    EventBus.getDefault().post("login_out_base");
                }
                onError(object.optInt("code"), object.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(ERROR_CODE, "内容解析失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        String msg = "请求失败...";
        // Order matters: each of the first four exception types is a subclass of IOException, so
        // testing IOException earlier would hide their messages.
        if (e instanceof SocketTimeoutException) {
            msg = "服务器响应超时";
        } else if (e instanceof ConnectException) {
            msg = "网络连接异常，请检查网络";
        } else if (e instanceof UnknownHostException) {
            msg = "请检查网络连接";
        } else if (e instanceof UnknownServiceException) {
            msg = "未知的服务器错误";
        } else if (e instanceof IOException) {
            msg = "没有网络，请检查网络连接";
        } else if (e instanceof NetworkOnMainThreadException) {
            msg = "主线程不能网络请求";
        }

        onError(ERROR_CODE, msg);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(String response);

    public abstract void onError(int errorCode, String errorMessage);
}
