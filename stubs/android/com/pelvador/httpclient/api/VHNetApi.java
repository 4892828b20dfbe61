// Stand-in for the live SDK's HTTP client com.pelvador.httpclient.api.VHNetApi (the SDK's server
// is not available): answers each request locally through the callback given, at once.
package com.pelvador.httpclient.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Sends requests to the SDK server. With no server, the answer is made here: the two login paths
 * ("users/user/login" needs an account and a password or dynamic code, "users/open-user/login" a
 * third_user_id) answer the user with a fresh session token, or an error when those are missing;
 * every other path succeeds with an empty object.
 */
public class VHNetApi {

    private static final int ERROR_LOGIN_PARAMS = 10001;
    private static final String ERROR_LOGIN_PARAMS_STR = "登录信息不完整";

    private static VHNetApi sNetApi;

    /**
     * Receiver of a request's answer: the "data" part as a JSON string, or the error.
     */
    public interface Callback {
        void onSuccess(String data);

        void onError(int errorCode, String errorMsg);
    }

    /**
     * A request: the server path and its form parameters.
     */
    public static class Request {
        private final String path;
        private final Map<String, String> params;

        public Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    public static synchronized VHNetApi getNetApi() {
        if (sNetApi == null) {
            sNetApi = new VHNetApi();
        }
        return sNetApi;
    }

    public void doPost(Request request, Callback callback) {
        Map<String, String> params = request.params;
        try {
            switch (request.path) {
                case "users/user/login":
                    if (TextUtils.isEmpty(params.get("account"))
                            || (TextUtils.isEmpty(params.get("password")) && TextUtils.isEmpty(params.get("dynamic_code")))) {
                        callback.onError(ERROR_LOGIN_PARAMS, ERROR_LOGIN_PARAMS_STR);
                    } else {
                        callback.onSuccess(userAnswer(params.get("account"), params.get("account")));
                    }
                    break;
                case "users/open-user/login":
                    if (TextUtils.isEmpty(params.get("third_user_id"))) {
                        callback.onError(ERROR_LOGIN_PARAMS, ERROR_LOGIN_PARAMS_STR);
                    } else {
                        String nickName = params.get("nick_name");
                        callback.onSuccess(userAnswer(params.get("third_user_id"), TextUtils.isEmpty(nickName) ? params.get("third_user_id") : nickName));
                    }
                    break;
                default:
                    callback.onSuccess(new JSONObject().toString());
                    break;
            }
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
        }
    }

    private String userAnswer(String userId, String nickName) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("user_id", userId);
        data.put("nick_name", nickName);
        data.put("token", UUID.randomUUID().toString());
        return data.toString();
    }
}
