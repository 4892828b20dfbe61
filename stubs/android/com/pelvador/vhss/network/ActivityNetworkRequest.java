// Stand-in for the live SDK's com.pelvador.vhss.network.ActivityNetworkRequest (the SDK's server
// is not available): webinar requests answered at once through the callback given.
package com.pelvador.vhss.network;

import android.text.TextUtils;

import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.GuestJoinInfoData;

import java.util.UUID;

/**
 * Webinar requests: guest join and live start. Each succeeds at once.
 */
public class ActivityNetworkRequest extends BaseNetwork {

    /**
     * Joins a webinar as a guest. The answer keeps the given visitor id, or issues a new one
     * when it is empty; there is no live token to hand out, so it is empty.
     */
    public static void guestJoinWebinar(String webinarId, String userId, String nickName, String avatar, String visitorId, CallBack<GuestJoinInfoData> callBack) {
        GuestJoinInfoData data = new GuestJoinInfoData();
        data.visitor_id = TextUtils.isEmpty(visitorId) ? UUID.randomUUID().toString() : visitorId;
        data.live_token = "";
        answer(callBack, data);
    }

    /**
     * Marks the webinar live; answers null data.
     */
    public static void liveStart(String webinarId, String recordId, String startType, CallBack<Object> callBack) {
        answer(callBack, null);
    }
}
