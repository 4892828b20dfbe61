// Stand-in for the live SDK's com.pelvador.business.data.source.WebinarInfoDataSource (the SDK is
// not available): the room-info source and its load callback.
package com.pelvador.business.data.source;

import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;

/**
 * Room info and the legacy sign-in and lottery requests of a room.
 */
public interface WebinarInfoDataSource extends InteractiveDataSource {

    /**
     * Told the loaded room info, or the failure. It is a PelvadorCallback.Callback, so a call
     * refused by VHProxyHandler is reported here.
     */
    interface LoadWebinarInfoCallback extends PelvadorCallback.Callback {
        void onWebinarInfoLoaded(String webinarId, WebinarInfo webinarInfo);
    }

    void performSignIn(String roomId, String userId, String nickName, String signId, RequestCallback callback);

    void submitLotteryInfo(String roomId, String lotteryId, String receiverName, String receiverPhone, RequestCallback callback);
}
