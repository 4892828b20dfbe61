// Stand-in for the live SDK's com.pelvador.business.data.WebinarInfoRemote (the SDK's room server
// is not available): answers the watch-info request locally, describing the room from the
// caller's own arguments.
package com.pelvador.business.data;

import android.text.TextUtils;

import com.pelvador.business.ErrorCode;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.vhss.data.WebinarInfoData;

/**
 * Loads the info of a room to watch. With no room server, the room id doubles as the interact
 * room, channel and inav id, the user joins as a viewer (role "2") who is not muted, and the
 * room password is not checked. An empty room id is refused with ERROR_PARAM.
 */
public class WebinarInfoRemote {

    private static WebinarInfoRemote sInstance;

    public static synchronized WebinarInfoRemote getInstance() {
        if (sInstance == null) {
            sInstance = new WebinarInfoRemote();
        }
        return sInstance;
    }

    /**
     * Answers through the callback at once: onWebinarInfoLoaded with the room info, or onError
     * for an empty room id. The nickname falls back to the logged-in user's.
     */
    public void getWatchWebinarInfo(String webinarId, String nickName, String email, String pass, String userId, String liveToken, WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        if (TextUtils.isEmpty(webinarId)) {
            callback.onError(ErrorCode.ERROR_PARAM, ErrorCode.ERROR_PARAM_STR);
            return;
        }
        WebinarInfoData data = new WebinarInfoData();
        data.join_info = new WebinarInfoData.JoinInfoBean();
        data.join_info.join_id = userId;
        data.join_info.third_party_user_id = userId;
        data.join_info.nickname = TextUtils.isEmpty(nickName) ? PelvadorSDK.getUserNickname() : nickName;
        data.join_info.role_name = "2";
        data.join_info.is_gag = 0;
        data.webinar = new WebinarInfoData.WebinarBean();
        data.webinar.id = webinarId;
        data.webinar.userinfo = new WebinarInfoData.UserinfoBean();
        data.interact = new WebinarInfoData.InteractBean();
        data.interact.room_id = webinarId;
        data.interact.channel_id = webinarId;
        data.interact.inav_id = webinarId;
        data.interact.paas_access_token = liveToken;

        WebinarInfo webinarInfo = new WebinarInfo();
        webinarInfo.setWebinarInfoData(data);
        callback.onWebinarInfoLoaded(webinarId, webinarInfo);
    }
}
