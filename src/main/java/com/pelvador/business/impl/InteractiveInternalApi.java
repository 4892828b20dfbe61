/*
 * Maps interactive-room operations straight onto the vhss network request classes: apply, invite,
 * main screen, device status, kick, ban and user lists. Callbacks are adapted on the way: plain
 * RequestCallback results go through VhssSimpleCallBack, and typed data results go through the
 * inner WrapperCallback. setMainSpeaker chains a document-permission request and then
 * setMainScreen. joinWebinar runs a guest join and, on success, hands the returned live token to
 * PelvadorSDK.initBroadcast and relays its outcome to the caller. The visitor id from the join is
 * kept in a static field and sent with the next join.
 */
package com.pelvador.business.impl;

import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.core.IInteractiveNetApi;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.GuestJoinInfoData;
import com.pelvador.vhss.data.UserStateListData;
import com.pelvador.vhss.network.ActivityNetworkRequest;
import com.pelvador.vhss.network.ChatNetworkRequest;
import com.pelvador.vhss.network.DocNetworkRequest;
import com.pelvador.vhss.network.InteractNetworkRequest;

class InteractiveInternalApi implements IInteractiveNetApi {
    /**
     * Shared by every instance. It stays empty until the first successful guest join, is
     * overwritten on each later success, and is passed with every join request after that.
     */
    static String visitorId = "";

    @Override
    public void rejectApply(String roomId, String joinId, RequestCallback callback) {
        InteractNetworkRequest.rejectApply(roomId, joinId, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void agreeApply(String roomId, String joinId, RequestCallback callback) {
        InteractNetworkRequest.agreeApply(roomId, joinId, new VhssSimpleCallBack<>(callback));
    }


    @Override
    public void rejectInvite(String roomId, RequestCallback callback) {
        InteractNetworkRequest.rejectInvite(roomId, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void agreeInvite(String roomId, RequestCallback callback) {
        InteractNetworkRequest.agreeInvite(roomId, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void setMainScreen(String roomId, String joinId, RequestCallback callback) {
        InteractNetworkRequest.setMainScreen(roomId, joinId, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void setDeviceStatus(String roomId, String joinId, String deviceType, String value, RequestCallback callback) {
        InteractNetworkRequest.setDeviceStatus(roomId, joinId, deviceType, value, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void getDocList(String webinarId, String keyword, int start, int limit, String category_id, RequestDataCallbackV2<DocListInfoData> callback) {
        DocNetworkRequest.getDocList(webinarId, keyword, start, limit, category_id, new WrapperCallback<>(callback));
    }

    @Override
    public void setMainSpeaker(String room_id, String receive_account_id, RequestCallback callBack) {
        // Document permission is granted first. Only if that succeeds is the same participant set
        // as main screen, and callBack then receives the outcome of that second request. A
        // permission failure goes to callBack directly and skips the second step.
        DocNetworkRequest.setDocPermission(room_id, receive_account_id, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                setMainScreen(room_id,receive_account_id,callBack);
            }

            @Override
            public void onError(int errorCode, String msg) {
                callBack.onError(errorCode, msg);
            }
        });
    }

    @Override
    public void downMic(String joinId, String roomId, RequestCallback callback) {
        // downMic passes joinId before roomId to onSpeak, the reverse of the order in which it
        // receives them.
        InteractNetworkRequest.onSpeak(joinId, roomId, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void inviteUserSpeak(String roomId, String join_id, RequestCallback callback) {
        InteractNetworkRequest.inviteUserSpeak(roomId, join_id, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void getLimitUserList(String webinarId, int start, int limit, RequestDataCallbackV2<UserStateListData> callback) {
        ChatNetworkRequest.chatSpecialList(webinarId, start, limit, new WrapperCallback<>(callback));
    }

    @Override
    public void getOnlineUserList(String roomId, int start, int limit, RequestDataCallbackV2<UserStateListData> callback) {
        ChatNetworkRequest.chatOnlineList(roomId, start, limit, new WrapperCallback<>(callback));
    }

    @Override
    public void setKickOut(String webinarId, String room_id, String receiver_id, String receiver_account_id, RequestCallback callback) {
        ChatNetworkRequest.setKicked(webinarId, room_id, receiver_id, receiver_account_id, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void setBanned(String webinarId, String room_id, String receiver_id, String receiver_account_id, RequestCallback callback) {
        ChatNetworkRequest.setBanned(webinarId, room_id, receiver_id, receiver_account_id, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void setUserNoSpeak(String roomId, RequestCallback callback) {
        InteractNetworkRequest.ownerNoSpeak(roomId, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void cancelApply(String room_id, RequestCallback callback) {
        InteractNetworkRequest.cancelApply(room_id, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void apply(String room_id, RequestCallback callback) {
        InteractNetworkRequest.apply(room_id, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void setHandsUp(String webinarId, String roomId, RequestCallback callback) {
        // Hands-up goes through InteractNetworkRequest.guestJoinWebinar, a different request from
        // the ActivityNetworkRequest guest join that joinWebinar uses.
        InteractNetworkRequest.guestJoinWebinar(webinarId, roomId, new VhssSimpleCallBack<>(callback));
    }

    @Override
    public void joinWebinar(String webinarId, String userId, String nickName, String avatar, WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        // The static visitorId from the last successful join is sent along, so the first join in
        // the process sends an empty string.
        ActivityNetworkRequest.guestJoinWebinar(webinarId, userId, nickName, avatar, visitorId, new GuestJoinRoom(webinarId, callback));
    }


    /**
     * A raw-typed holder around RequestDataCallbackV2 that forwards the typed result unchanged. A
     * null wrapped callback makes both outcomes no-ops.
     */
    class WrapperCallback<T> implements CallBack<T> {

        private RequestDataCallbackV2 mCallback;

        public WrapperCallback(RequestDataCallbackV2 callback) {
            mCallback = callback;
        }

        @Override
        public void onSuccess(T data) {
            if (mCallback != null) {
                mCallback.onSuccess(data);
            }
        }

        @Override
        public void onError(int error_code, String error_msg) {
            // The error is forwarded whether or not the message is null. A null callback is
            // skipped.
            if (mCallback != null) {
                mCallback.onError(error_code, error_msg);
            }
        }

    }

    /**
     * Completes a guest join. mCallBack is called without a null check on every path, so callers
     * must pass a non-null callback.
     */
    class GuestJoinRoom implements CallBack<GuestJoinInfoData> {

        private String webinarId;
        private WebinarInfoDataSource.LoadWebinarInfoCallback mCallBack;

        public GuestJoinRoom(String webinarId, WebinarInfoDataSource.LoadWebinarInfoCallback mCallBack) {
            this.webinarId = webinarId;
            this.mCallBack = mCallBack;
        }

        @Override
        public void onSuccess(GuestJoinInfoData data) {
            // visitorId is stored before the broadcast init starts, so it is kept even if that
            // init later fails.
            visitorId = data.visitor_id;
            // Only the webinar id and the live token from the join response are passed, and the
            // other arguments are empty strings. Both outcomes of the init are relayed to the
            // caller as they are.
            PelvadorSDK.initBroadcast(webinarId, "", data.live_token, "", "", new WebinarInfoDataSource.LoadWebinarInfoCallback() {
                @Override
                public void onWebinarInfoLoaded(String id, WebinarInfo webinarInfo) {
                    mCallBack.onWebinarInfoLoaded(id, webinarInfo);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    mCallBack.onError(errorCode, msg);
                }
            });
        }

        @Override
        public void onError(int error_code, String error_msg) {
            // A failed join reports its code and message unchanged and leaves visitorId as it was.
            mCallBack.onError(error_code, error_msg);
        }
    }


}
