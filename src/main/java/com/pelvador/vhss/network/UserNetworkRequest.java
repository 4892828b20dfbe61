/*
 * Static helpers that send user-account POST requests. Each method fills a string map, signs it
 * with getSignParam, pairs it with an endpoint path through getBaseRequest, and posts it via
 * VHNetApi with a CoreNetCallback that reports back to the caller. Both login methods wrap the
 * caller's callback so the returned token reaches TokenManger before the caller hears of success.
 * Logout calls TokenManger.liveOutByUser instead. Login and logout also pass CoreNetCallback a
 * Bundle holding the request path and the submitted values.
 */
package com.pelvador.vhss.network;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.TokenManger;
import com.pelvador.vhss.data.VhssUserInfoData;
import com.pelvador.vhss.netutils.CoreNetCallback;

import java.util.HashMap;
import java.util.Map;

public class UserNetworkRequest extends BaseNetwork {


    /**
     * The scene_id is fixed at "7", while type and data go into the map exactly as given,
     * including null or empty strings.
     */
    public static void sendCode(final String type, final String data, final CallBack callBack) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("data", data);
        params.put("scene_id", "7");
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "users/code/send"), new CoreNetCallback(callBack));
    }


    /**
     * The only parameter is scene_id "1", and the reply is parsed into VhssUserInfoData for the
     * caller.
     */
    public static void getUserInfo(final CallBack<VhssUserInfoData> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene_id", "1");
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(map), "users/user/get-info"), new CoreNetCallback(callBack, VhssUserInfoData.class));
    }

    public static void login(String account, String passWord, String dynamicCode, final CallBack<VhssUserInfoData> callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        // The account is always sent, but the password (with remember set to "1") and the dynamic
        // code are each added only when non-empty. This lets the same call serve password login,
        // code login or both.
        if(!TextUtils.isEmpty(passWord)) {
            params.put("password",passWord);
            params.put("remember", "1");
        }
        if(!TextUtils.isEmpty(dynamicCode)){
            params.put("dynamic_code", dynamicCode);
        }

        // Unlike the request map, the bundle stores every value as given, so an empty or null
        // password or code still appears here.
        Bundle bundle = new Bundle();
        bundle.putString("dynamic_code", dynamicCode);
        bundle.putString("user_name", account);
        bundle.putString("pass_word", passWord);
        bundle.putString("REQUEST_URL", "users/user/login");

        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "users/user/login"), new CoreNetCallback(new CallBack<VhssUserInfoData>() {
            @Override
            public void onSuccess(VhssUserInfoData data) {
                // The token is stored before the caller is notified, so any request the caller
                // sends from onSuccess already uses it. A null callBack is tolerated on both
                // paths.
                TokenManger.setToken(data.token);
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) callBack.onError(code, msg);
            }
        }, VhssUserInfoData.class,bundle));
    }


    public static void loginByThirdId(final Map<String, String> map, final CallBack<VhssUserInfoData> callBack){
        // only non-empty values are sent
        HashMap<String, String> params = new HashMap<>();
        for (String key : map.keySet()) {
            if(!TextUtils.isEmpty(map.get(key))) params.put(key, map.get(key));
        }
        // These values are read from the filtered map, so a key that was absent or empty in the
        // input ends up null in the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("thirdId", (String)(params.get("third_user_id")));
        bundle.putString("user_name", (String)(params.get("nick_name")));
        bundle.putString("headNetUrl", (String)(params.get("head")));
        bundle.putString("REQUEST_URL", "users/open-user/login");

        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "users/open-user/login"), new CoreNetCallback(new CallBack<VhssUserInfoData>() {
            @Override
            public void onSuccess(VhssUserInfoData data) {
                TokenManger.setToken(data.token);
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        }, VhssUserInfoData.class,bundle));
    }

    public static void logout(final CallBack callBack){

        Bundle bundle = new Bundle();  //记录当前请求的url
        bundle.putString("REQUEST_URL", "users/user/logout");

        // Logout sends a signed empty map and passes no result class, so the reply body is not
        // parsed.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(new HashMap<String, String>()), "users/user/logout"), new CoreNetCallback(new CallBack() {
            @Override
            public void onSuccess(Object data) {
                // Token state is cleared only on success; after an error it stays as it was. The
                // caller then receives an empty string rather than the server data.
                TokenManger.liveOutByUser();
                if (callBack != null) {
                    callBack.onSuccess("");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        }, null,bundle));
    }

    /**
     * Type "4" and source "2" are fixed; only the content varies. With no result class given, the
     * caller receives whatever CoreNetCallback passes through.
     */
    public static void feedBack(String content, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("type", "4");
        params.put("source", "2");
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/feedback/user-create-feedback"), new CoreNetCallback(callBack));
    }


}
