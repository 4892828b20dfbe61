// Stand-in for the live SDK's com.pelvador.business.data.WebinarInfoRemoteDataSource (the SDK's
// room server is not available): answers the legacy room requests through the callbacks given.
package com.pelvador.business.data;

import com.pelvador.business.ErrorCode;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.R;
import com.pelvador.business.data.source.WebinarInfoDataSource;

/**
 * Server side of the legacy (Flash and older H5) rooms. With no server, sign-in and lottery
 * submissions are confirmed, and the interactive info of an older room is answered "not
 * supported", since no older room type is served.
 */
public class WebinarInfoRemoteDataSource implements WebinarInfoDataSource {

    private static WebinarInfoRemoteDataSource sInstance;

    public static synchronized WebinarInfoRemoteDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new WebinarInfoRemoteDataSource();
        }
        return sInstance;
    }

    @Override
    public void performSignIn(String roomId, String userId, String nickName, String signId, RequestCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void submitLotteryInfo(String roomId, String lotteryId, String receiverName, String receiverPhone, RequestCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void getInteractiveInfo(String webinarId, String nickName, String email, String pass, String userId, InteractiveCallback callback) {
        if (callback != null) {
            callback.onError(ErrorCode.ERROR_NOT_SUPPORT, PelvadorSDK.mContext.getString(R.string.error_no_support));
        }
    }
}
