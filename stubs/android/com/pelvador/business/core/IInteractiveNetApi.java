// Stand-in for the live SDK's com.pelvador.business.core.IInteractiveNetApi (the SDK is not
// available): the interactive-room API that InteractiveInternalApi implements. Its annotations
// are what VHProxyHandler checks on every call made through PelvadorNetApiFactory.
package com.pelvador.business.core;

import com.pelvador.business.core.antation.VHNonNullParams;
import com.pelvador.business.core.antation.VHVerifyLoginMethod;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;

/**
 * Server requests of an interactive room. Every request acting in a room needs a logged-in user;
 * only {@link #joinWebinar}, the guest join, does not. Room, webinar and user ids must be given;
 * search keywords, categories and the kick/ban account id may be empty.
 */
public interface IInteractiveNetApi {

    @VHVerifyLoginMethod
    void rejectApply(@VHNonNullParams String roomId, @VHNonNullParams String joinId, RequestCallback callback);

    @VHVerifyLoginMethod
    void agreeApply(@VHNonNullParams String roomId, @VHNonNullParams String joinId, RequestCallback callback);

    @VHVerifyLoginMethod
    void rejectInvite(@VHNonNullParams String roomId, RequestCallback callback);

    @VHVerifyLoginMethod
    void agreeInvite(@VHNonNullParams String roomId, RequestCallback callback);

    @VHVerifyLoginMethod
    void setMainScreen(@VHNonNullParams String roomId, @VHNonNullParams String joinId, RequestCallback callback);

    @VHVerifyLoginMethod
    void setDeviceStatus(@VHNonNullParams String roomId, @VHNonNullParams String joinId, @VHNonNullParams String deviceType, @VHNonNullParams String value, RequestCallback callback);

    @VHVerifyLoginMethod
    void getDocList(@VHNonNullParams String webinarId, String keyword, int start, int limit, String category_id, RequestDataCallbackV2<DocListInfoData> callback);

    @VHVerifyLoginMethod
    void setMainSpeaker(@VHNonNullParams String room_id, @VHNonNullParams String receive_account_id, RequestCallback callBack);

    @VHVerifyLoginMethod
    void downMic(@VHNonNullParams String joinId, @VHNonNullParams String roomId, RequestCallback callback);

    @VHVerifyLoginMethod
    void inviteUserSpeak(@VHNonNullParams String roomId, @VHNonNullParams String join_id, RequestCallback callback);

    @VHVerifyLoginMethod
    void getLimitUserList(@VHNonNullParams String webinarId, int start, int limit, RequestDataCallbackV2<UserStateListData> callback);

    @VHVerifyLoginMethod
    void getOnlineUserList(@VHNonNullParams String roomId, int start, int limit, RequestDataCallbackV2<UserStateListData> callback);

    @VHVerifyLoginMethod
    void setKickOut(@VHNonNullParams String webinarId, @VHNonNullParams String room_id, @VHNonNullParams String receiver_id, String receiver_account_id, RequestCallback callback);

    @VHVerifyLoginMethod
    void setBanned(@VHNonNullParams String webinarId, @VHNonNullParams String room_id, @VHNonNullParams String receiver_id, String receiver_account_id, RequestCallback callback);

    @VHVerifyLoginMethod
    void setUserNoSpeak(@VHNonNullParams String roomId, RequestCallback callback);

    @VHVerifyLoginMethod
    void cancelApply(@VHNonNullParams String room_id, RequestCallback callback);

    @VHVerifyLoginMethod
    void apply(@VHNonNullParams String room_id, RequestCallback callback);

    @VHVerifyLoginMethod
    void setHandsUp(@VHNonNullParams String webinarId, @VHNonNullParams String roomId, RequestCallback callback);

    void joinWebinar(@VHNonNullParams String webinarId, String userId, @VHNonNullParams String nickName, String avatar, WebinarInfoDataSource.LoadWebinarInfoCallback callback);
}
