// Stand-in for the live SDK's entry class com.pelvador.business.PelvadorSDK (the SDK is not
// available): holds the context and the logged-in user, logs in through the SDK's own
// UserNetworkRequest.login, and loads broadcast room info through the stand-in WebinarInfoRemote.
package com.pelvador.business;

import android.content.Context;
import android.text.TextUtils;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfoRemote;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.TokenManger;
import com.pelvador.vhss.data.VhssUserInfoData;
import com.pelvador.vhss.network.UserNetworkRequest;

/**
 * SDK entry: {@link #init(Context)} once before use, then {@link #login} to act as a user.
 */
public class PelvadorSDK {

    /**
     * Application context given to init; null until then.
     */
    public static Context mContext;

    /**
     * The user of the last successful login; null until one succeeds.
     */
    public static VhssUserInfoData user;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * True only after a login succeeded and while its session token is held (logout through
     * UserNetworkRequest clears it).
     */
    public static boolean isLogin() {
        return user != null && !TextUtils.isEmpty(TokenManger.getToken());
    }

    /**
     * Logs in with account and password through UserNetworkRequest.login, which stores the
     * session token; the returned user is kept for {@link #getUserId()} and
     * {@link #getUserNickname()}.
     */
    public static void login(String account, String password, final RequestCallback callback) {
        UserNetworkRequest.login(account, password, "", new CallBack<VhssUserInfoData>() {
            @Override
            public void onSuccess(VhssUserInfoData data) {
                user = data;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                PelvadorCallback.ErrorCallback(callback, code, msg);
            }
        });
    }

    /**
     * The logged-in user's id, or null when nobody has logged in.
     */
    public static String getUserId() {
        return user == null ? null : user.user_id;
    }

    /**
     * The logged-in user's nickname, or null when nobody has logged in.
     */
    public static String getUserNickname() {
        return user == null ? null : user.nick_name;
    }

    /**
     * Loads the room info of a broadcast opened with a live token (the guest join path) for the
     * current user.
     */
    public static void initBroadcast(String webinarId, String nickName, String liveToken, String email, String pass, WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        WebinarInfoRemote.getInstance().getWatchWebinarInfo(webinarId, nickName, email, pass, getUserId(), liveToken, callback);
    }
}
