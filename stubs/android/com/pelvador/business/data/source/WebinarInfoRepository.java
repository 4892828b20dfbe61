// Stand-in for the live SDK's com.pelvador.business.data.source.WebinarInfoRepository (the SDK is
// not available): forwards to the data source it was first created with.
package com.pelvador.business.data.source;

import com.pelvador.business.data.RequestCallback;

/**
 * Single repository of room info; the source given to the first getInstance call is kept.
 */
public class WebinarInfoRepository implements WebinarInfoDataSource {

    private static WebinarInfoRepository sInstance;

    private final WebinarInfoDataSource mRemoteSource;

    private WebinarInfoRepository(WebinarInfoDataSource remoteSource) {
        mRemoteSource = remoteSource;
    }

    public static synchronized WebinarInfoRepository getInstance(WebinarInfoDataSource remoteSource) {
        if (sInstance == null) {
            sInstance = new WebinarInfoRepository(remoteSource);
        }
        return sInstance;
    }

    @Override
    public void performSignIn(String roomId, String userId, String nickName, String signId, RequestCallback callback) {
        mRemoteSource.performSignIn(roomId, userId, nickName, signId, callback);
    }

    @Override
    public void submitLotteryInfo(String roomId, String lotteryId, String receiverName, String receiverPhone, RequestCallback callback) {
        mRemoteSource.submitLotteryInfo(roomId, lotteryId, receiverName, receiverPhone, callback);
    }

    @Override
    public void getInteractiveInfo(String webinarId, String nickName, String email, String pass, String userId, InteractiveCallback callback) {
        mRemoteSource.getInteractiveInfo(webinarId, nickName, email, pass, userId, callback);
    }
}
