/*
 * Runs one interactive room session, covering room join, local audio/video stream, publishing, IM
 * messages and room-management requests. initWebinarInfo must run first: it copies the join,
 * interact and webinar ids out of the webinar data, starts vhilss with them and attaches an IM
 * listener. enterRoom, publish, unpublish and the request methods then rely on those ids. A single
 * local Stream is built from a JSON parameter object and shared by camera, beauty, mute and
 * teardown code. Room events reach RoomListener, which passes each one to roomCallback directly
 * and to roomCallbackV2 through a Handler.
 */
package com.pelvador.business_interactive;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pelvador.business.H5MessageChange;
import com.pelvador.business.MessageServer;
import com.pelvador.business.NewH5ImManager;
import com.pelvador.business.core.IInteractiveNetApi;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.impl.PelvadorNetApiFactory;
import com.pelvador.business.support.VHSupportUtils;
import com.pelvador.business.utils.VHInternalUtils;
import com.pelvador.ilss.VHInteractive;
import com.pelvador.logmanager.L;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;
import com.pelvador.vhss.data.WebinarInfoData;
import com.pelvador.vhss.network.ActivityNetworkRequest;
import com.pelvador.vhss.network.InteractNetworkRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class InterActiveH5New extends Rtc {

    private static final String TAG = "VHILSSH5";

    /**
     * Registered with NewH5ImManager in initData and removed in onDestroy; stays null until
     * initData runs, which is why onDestroy checks it.
     */
    private H5MessageChange vssMessageLister;
    /**
     * Set from roomInfo.interact.room_id in initData; every mInteractiveApi call below passes it,
     * so those calls carry a null room id until initData has run.
     */
    private String mRoomId;
    private String mWebinarId;
    /**
     * Set only by initData; the join, interact and webinar ids read throughout the class come from
     * here.
     */
    private WebinarInfoData roomInfo;
    private VHInteractive vhilss;
    /**
     * onDestroy leaves the IM room only when this is true; it starts false.
     */
    protected boolean leaveRoom = false;
    /**
     * Holds at most one stream: both initLocalStream methods stop and dispose the previous stream
     * before building a new one.
     */
    protected Stream mLocalStream;
    /**
     * Chooses the resolution in the private initLocalStream: 0 is 192x144, 1 (the default) is
     * 320x240, 2 is 480x360, and any other value falls back to 192x144.
     */
    private int mDefinition = 1;
    /**
     * The view passed to setLocalView; it is attached to the local stream when that stream has
     * video, and released in onDestroy.
     */
    private VHRenderView mLocalView;
    private String mChannelId;
    /**
     * Created once in the constructor and used by all the request methods in the api section.
     */
    private IInteractiveNetApi mInteractiveApi;

    ///////////////////////////////////构造及初始化////////////////////////////////////

    private Handler handler;

    /**
     * vhilss gets a RoomListener here, so room events come back into this instance. No network
     * work is done until initWebinarInfo.
     */
    public InterActiveH5New(Context mContext, boolean packetLog, RoomCallback roomCallback, MessageServer.Callback message) {
        vhilss = new VHInteractive(mContext, new RoomListener(), packetLog);
        this.mContext = mContext;
        handler = new Handler();
        this.roomCallback = roomCallback;
        this.messageCallback = message;

        mInteractiveApi = PelvadorNetApiFactory.createInteractiveApi();
    }

    @Override
    public void initWebinarInfo(WebinarInfo webinarInfo, RequestCallback requestCallback) {
        this.webinarInfo = webinarInfo;
        if (webinarInfo == null) {
            return;
        }
        if (webinarInfo.getWebinarInfoData() == null) {
            return;
        }
        initData(requestCallback);
    }

    /**
     * Fills the id fields, starts vhilss, then wires the IM side; the ids must be set first
     * because the other methods read them from the fields.
     */
    private void initData(RequestCallback requestCallback) {
        roomInfo = webinarInfo.getWebinarInfoData();
        // Copies join details back onto webinarInfo; is_gag equal to 1 sets chatforbid to true and
        // any other value sets it to false.
        webinarInfo.user_id = roomInfo.join_info.third_party_user_id;
        webinarInfo.role_name = roomInfo.join_info.role_name;
        webinarInfo.chatforbid = roomInfo.join_info.is_gag == 1;

        mRoomId = roomInfo.interact.room_id;
        mChannelId = roomInfo.interact.channel_id;
        mWebinarId = roomInfo.webinar.id;

        // The success or failure of vhilss initialisation is the only result reported to
        // requestCallback; a null callback is skipped.
        vhilss.init(roomInfo.interact.inav_id, roomInfo.interact.paas_access_token, roomInfo.interact.room_id, new VHInteractive.InitCallback() {
            @Override
            public void onSuccess() {
                if (requestCallback != null) {
                    requestCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (requestCallback != null) {
                    requestCallback.onError(code, msg);
                }
            }
        });
        // dataChange swaps in the updated WebinarInfo so later reads see the new state; kickedOut
        // does nothing in this class.
        vssMessageLister = new H5MessageChange(messageCallback, mChatCallback, webinarInfo,
                new H5MessageChange.WebinarInfoChangeCallBack() {
                    @Override
                    public void kickedOut() {

                    }

                    @Override
                    public void dataChange(WebinarInfo webinarInfo) {
                        InterActiveH5New.this.webinarInfo = webinarInfo;
                    }
                });
        // The room is entered on the IM manager before the listener is set.
        NewH5ImManager.getInstance().enterRoom(roomInfo);
        NewH5ImManager.getInstance().setMessageListener(vssMessageLister);
    }

    @Override
    public void enterRoom() {
        // Does nothing until initData has stored roomInfo.
        if (webinarInfo == null) {
            return;
        }
        if (roomInfo != null && vhilss != null) {
            // The payload is a JSON string, e.g. {"join_uid":"<join
            // id>","join_uname":"<nickname>","join_role":"<role>"}; if put throws, the exception
            // is printed and the keys added so far are still sent.
            JSONObject joObj = new JSONObject();

            try {
                joObj.put("join_uid", roomInfo.join_info.getJoin_id());
                joObj.put("join_uname", roomInfo.join_info.nickname);
                joObj.put("join_role", roomInfo.join_info.role_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            vhilss.enterRoom(joObj.toString());
        }
    }

    @Override
    public void publish() {
        if (vhilss == null) {
            return;
        }
        if (roomInfo == null) {
            L.e(TAG, "sorry you have not init");
            return;
        }
        if (roomInfo.getJoin_info() != null && VHInternalUtils.isHost(roomInfo.getJoin_info().role_name)) {
            vhilss.publish();
        } else {
            InteractNetworkRequest.speak(roomInfo.interact.room_id, new CallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                    vhilss.publish();
                }

                @Override
                public void onError(int code, String msg) {
                    L.e(TAG, "publish  onError");
                }
            });
        }
    }

    @Override
    public void broadCastRoom(int platform, int frameResolutionType, final CallBack callBack) {
        if (vhilss == null) {
            return;
        }
        vhilss.broadcastRoom(platform, frameResolutionType, new SimpleCallback(callBack) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The super call is an empty method; it keeps this subclass in line with
                // SimpleCallback.
                super.onResponse(call, response);
                liveStart(callBack);
            }
        });
    }

    @Override
    public void sendMsg(String role, String msg, CallBack callBack) {
        NewH5ImManager.getInstance().sendMsg(role, msg, callBack);
    }

    /**
     * Marks the webinar live with the fixed arguments "" and "3"; success is reported as
     * onSuccess(null) because the response data is dropped.
     */
    private void liveStart(final CallBack callBack) {
        ActivityNetworkRequest.liveStart(roomInfo.webinar.id, "", "3", new CallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void unpublish(final RequestCallback callBack) {

        if (vhilss == null) {
            return;
        }
        if (VHInternalUtils.isHost(roomInfo.getJoin_info().role_name)) {
            vhilss.unpublish();
            if (callBack != null) {
                callBack.onSuccess();
            }
        } else {
            InteractNetworkRequest.ownerNoSpeak(roomInfo.interact.room_id, new CallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                    vhilss.unpublish();
                    if (callBack == null) {
                        return;
                    }
                    callBack.onSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    if (callBack == null) {
                        return;
                    }
                    callBack.onError(code, msg);
                }
            });
        }
    }

    @Override
    public void unpublished() {
        if (vhilss != null) {
            vhilss.unpublish();
        }
    }


    @Override
    public void leaveRoom() {
        if (vhilss != null) {
            vhilss.leaveRoom();
        }
    }

    @Override
    public void switchCamera() {
        if (vhilss == null)
            return;
        if (mLocalStream == null)
            return;
        mLocalStream.switchCamera();
    }

    @Override
    public Stream getLocalStream() {
        return mLocalStream;
    }

    @Override
    public void setLocalView(VHRenderView vhRenderView, Stream.PelvadorStreamType streamType, String attributes) {
        mLocalView = vhRenderView;
        initLocalStream(streamType, attributes);
    }

    /**
     * Builds the stream from mDefinition. Example: mDefinition 2 gives frameResolutionType 480x360
     * with bitrates 200/400/600 kbps; 0 and 1 set no bitrate keys. numSpatialLayers is always 1
     * here.
     */
    private void initLocalStream(Stream.PelvadorStreamType streamType, String attributes) {
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
            mLocalStream = null;
        }
        JSONObject param = new JSONObject();
        try {

            //视频流参数
            int numSpatialLayers = 1; //1:大小流 1个 2：大小流 2个
            int sizeMode;
            switch (mDefinition) {
                case 0:
                    sizeMode = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
                case 1:
                    sizeMode = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution320x240.getValue();
                    break;
                case 2:
                    sizeMode = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution480x360.getValue();
                    param.put("minBitrateKbps", 200);
                    param.put("currentBitrateKbps", 400);
                    param.put("maxBitrateKbps", 600);
                    break;
                default:
                    sizeMode = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
            }
            param.put("streamType", streamType.getValue());
            param.put("frameResolutionType", sizeMode);
            param.put("numSpatialLayers", numSpatialLayers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Attributes are filled in by injectAttributes, unlike the public initLocalStream, which
        // passes them through as given.
        mLocalStream = vhilss.createLocalStream(param, injectAttributes(attributes));
        // removeAllRenderView runs first, so mLocalView is the stream's only view; audio-only
        // streams get no view.
        if(mLocalStream.hasVideo()) {
            mLocalStream.removeAllRenderView();
            mLocalStream.addRenderView(mLocalView);
        }
    }

    /**
     * Adds avatar, nickName and role only when the key is absent, so values from the caller win.
     * Example: {"role":"2"} keeps role 2 and gains avatar and nickName. Empty input becomes {},
     * and input that fails to parse is returned unchanged, because the result is assigned only
     * after every put succeeds.
     */
    private String injectAttributes(String mAttributes) {
        if (TextUtils.isEmpty(mAttributes)) {
            mAttributes = new JSONObject().toString();
        }
        try {
            JSONObject joAttr = new JSONObject(mAttributes);
            if (!joAttr.has("avatar")) {
                joAttr.put("avatar", VHSupportUtils.getHeaderIcon(webinarInfo.getWebinarInfoData()));
            }
            if (!joAttr.has("nickName")) {
                joAttr.put("nickName", roomInfo.getJoin_info().getNickname());
            }
            if (!joAttr.has("role")) {
                joAttr.put("role", roomInfo.getJoin_info().getRole_name());
            }
            mAttributes = joAttr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAttributes;
    }

    @Override
    public void setDefinition(int definition) {
        mDefinition = definition;
    }

    @Override
    public void switchDevice(int deviceType, int status, final RequestCallback requestCallback) {
        InteractNetworkRequest.setDeviceStatus(roomInfo.interact.room_id, roomInfo.join_info.third_party_user_id, String.valueOf(deviceType), String.valueOf(status),
                new CallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (requestCallback != null) {
                            requestCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (requestCallback != null) {
                            requestCallback.onError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

        if (vhilss != null) {
            vhilss.release();
        }
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
        }
        if (vssMessageLister != null) {
            NewH5ImManager.getInstance().removeMessageListener(vssMessageLister);
        }
        if (leaveRoom) {
            NewH5ImManager.getInstance().leaveRoom();
        }

        if (mLocalView != null) {
            mLocalView.release();
            mLocalView = null;
        }
    }

    @Override
    public Stream initLocalStream(JSONObject param, String attributes) {
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
            mLocalStream = null;
        }
        String userId = "";
        if (param == null) {
            param = new JSONObject();
            try {
                userId = getUserId();
                if ("1".equals(roomInfo.getJoin_info().getRole_name())) {
                    param.put("minBitrateKbps", 400);
                    param.put("currentBitrateKbps", 700);
                    param.put("maxBitrateKbps", 1000);
                    param.put("frameResolutionType", Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution640x480.getValue());
                } else {
                    param.put("frameResolutionType", Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution480x360.getValue());
                }
                param.put("streamType", Stream.PelvadorStreamType.PelvadorStreamTypeAudioAndVideo.getValue());
                param.put("numSpatialLayers", 2);
            } catch (Exception e) {
                e.printStackTrace();
                // The old stream was cleared above, so this path returns null.
                return mLocalStream;
            }
        }
        mLocalStream = vhilss.createLocalStream(param, attributes);
        // The user id is filled in only when the created stream has none; setDeviceStatus compares
        // against this field to decide if a request targets the local user.
        if (TextUtils.isEmpty(mLocalStream.userId)) {
            mLocalStream.userId = userId;
        }
        return mLocalStream;
    }


    /**
     * Takes the first non-empty value from the webinar userinfo user_id, then the join id, then
     * the third-party user id. If any lookup throws, the trace is printed and the value found so
     * far, possibly "", is returned.
     */
    String getUserId() {
        String userId = "";
        try {
            if (roomInfo != null) {
                userId = roomInfo.getWebinar().getUserinfo().user_id;
                if (TextUtils.isEmpty(userId)) {
                    userId = roomInfo.getJoin_info().getJoin_id();
                }
                //如果用户id为空，则使用设置的id作为用户id
                if (TextUtils.isEmpty(userId)) {
                    userId = roomInfo.getJoin_info().getThird_party_user_id();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    /////////////////////////////////api/////////////////////////////////////////
    @Override
    public void agreeApply(String userId, RequestCallback callback) {
        // Like the calls below, this forwards to mInteractiveApi, passing mRoomId in place of a
        // room argument.
        mInteractiveApi.agreeApply(mRoomId, userId, callback);
    }

    @Override
    public void rejectApply(String userId, RequestCallback callback) {
        mInteractiveApi.rejectApply(mRoomId, userId, callback);
    }

    @Override
    public void rejectInvite(RequestCallback callback) {
        mInteractiveApi.rejectInvite(mRoomId, callback);
    }

    @Override
    public void agreeInvite(RequestCallback callback) {
        mInteractiveApi.agreeInvite(mRoomId, callback);
    }

    @Override
    public void setDeviceStatus(String userId, String deviceType, String status, RequestCallback callback) {
        // Device type "1" is the microphone and "2" the camera. Status "0" mutes and any other
        // status unmutes. The local change, made only when userId owns the local stream, is
        // applied before the server call and is not rolled back if that call fails.
        boolean isLocal = mLocalStream != null && TextUtils.equals(userId, mLocalStream.userId);
        if (isLocal && TextUtils.equals(deviceType, "1")) {
            //麦克风
            if (TextUtils.equals(status, "0")) {
                // Runs only when a local stream exists.
                mLocalStream.muteAudio(null);
            } else {
                mLocalStream.unmuteAudio(null);
            }
        } else if (isLocal && TextUtils.equals(deviceType, "2")) {
            //摄像头
            if (TextUtils.equals(status, "0")) {
                mLocalStream.muteVideo(null);
            } else {
                mLocalStream.unmuteVideo(null);
            }
        }
        mInteractiveApi.setDeviceStatus(mRoomId, userId, deviceType, status, callback);
    }

    @Override
    public void getDocList(int page, int pageSize, String keyWord, RequestDataCallbackV2<DocListInfoData> callback) {
        mInteractiveApi.getDocList(mWebinarId, mRoomId, page, pageSize, keyWord, callback);
    }

    @Override
    public void setMainSpeaker(String userId, RequestCallback callback) {
        mInteractiveApi.setMainSpeaker(mRoomId, userId, callback);
    }

    @Override
    public void downMic(String userId, RequestCallback callback) {
        mInteractiveApi.downMic(mRoomId, userId, callback);
    }

    @Override
    public void invite(String userId, RequestCallback callback) {
        mInteractiveApi.inviteUserSpeak(mRoomId, userId, callback);
    }

    @Override
    public void getLimitUserList(int page, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
        mInteractiveApi.getLimitUserList(mRoomId, page, pageSize, callback);
    }

    @Override
    public void getOnlineUserList(int page, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
        mInteractiveApi.getOnlineUserList(mRoomId, page, pageSize, callback);
    }

    @Override
    public void setKickOut(String userId, String reason, RequestCallback callback) {
        // Kick and ban also pass mChannelId from initData along with the room id.
        mInteractiveApi.setKickOut(mRoomId, mChannelId, userId, reason, callback);
    }

    @Override
    public void setBanned(String userId, String reason, RequestCallback callback) {
        mInteractiveApi.setBanned(mRoomId, mChannelId, userId, reason, callback);
    }

    @Override
    public void setUserNoSpeak(RequestCallback callback) {
        mInteractiveApi.setUserNoSpeak(mRoomId, callback);
    }

    @Override
    public void cancelApply(RequestCallback callback) {
        mInteractiveApi.cancelApply(mRoomId, callback);
    }

    @Override
    public void apply(RequestCallback callback) {
        mInteractiveApi.apply(mRoomId, callback);
    }

    @Override
    public void setHandsUp(String status, RequestCallback callback) {
        mInteractiveApi.setHandsUp(mRoomId, status, callback);
    }

    @Override
    public void setEnableBeautify(boolean isBeauty) {
        // Ignored until a local stream exists.
        if (vhilss != null && mLocalStream != null) {
            mLocalStream.setEnableBeautify(isBeauty);
        }
    }

    @Override
    public void setBeautifyLevel(int level) {
        // Like setEnableBeautify, this has no effect without a local stream.
        if (vhilss != null && mLocalStream != null) {
            mLocalStream.setBeautifyLevel(level);
        }
    }

    /**
     * For most events roomCallback is called synchronously on whatever thread delivers the event,
     * while roomCallbackV2 is always posted to handler. Some events reach only roomCallbackV2.
     */
    private class RoomListener implements Room.RoomDelegate {
        @Override
        public void onDidConnect(Room room, JSONObject jo) {
            // Subscribes to every remote stream already present before either callback is told
            // that the room is connected.
            for (Stream stream : room.getRemoteStreams()) {
                room.subscribe(stream);
            }
            roomCallback.onDidConnect();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidConnect(room, jo);
                }
            });
            L.e(TAG, "onDidConnect");
        }

        @Override
        public void onDidError(Room room, Room.VHRoomErrorStatus error, String s) {
            roomCallback.onDidError();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidError(room, error, s);
                }
            });
            L.e(TAG, "onDidError");
        }

        @Override
        public void onDidPublishStream(Room room, Stream stream) {
            roomCallback.onDidPublishStream();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidPublishStream(room, stream);
                }
            });
            L.e(TAG, "onDidPublishStream");
        }

        @Override
        public void onDidUnPublishStream(Room room, Stream stream) {
            roomCallback.onDidUnPublishStream();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidUnPublishStream(room, stream);
                }
            });
            L.e(TAG, "onDidUnPublishStream");
        }

        @Override
        public void onDidSubscribeStream(final Room room, final Stream stream) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VHRenderView mStreamView = new VHRenderView(mContext);
                    // init is called with two null arguments before the view is attached to the
                    // stream.
                    mStreamView.init(null, null);
                    stream.removeAllRenderView();
                    stream.addRenderView(mStreamView);
                    roomCallback.onDidSubscribeStream(stream, mStreamView);
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidSubscribeStream(room, stream);
                }
            });
            L.e(TAG, "onDidSubscribeStream");
        }

        @Override
        public void onDidUnSubscribeStream(final Room room, final Stream stream) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidUnSubscribeStream(room, stream);
                }
            });
            L.e(TAG, "onDidUnSubscribeStream");
        }

        @Override
        public void onDidChangeStatus(Room room, final Room.VHRoomStatus status) {
            roomCallback.onDidRoomStatus(room, status);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidChangeStatus(room, status);
                }
            });
            L.e(TAG, "onDidChangeStatus");
        }

        @Override
        public void onDidAddStream(final Room room, final Stream stream) {
            room.subscribe(stream);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidAddStream(room, stream);
                }
            });
            L.e(TAG, "onDidAddStream");
        }

        @Override
        public void onDidRemoveStream(Room room, final Stream stream) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallback.onDidRemoveStream(room, stream);
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidRemoveStream(room, stream);
                }
            });
            L.e(TAG, "onDidRemoveStream");
        }

        @Override
        public void onDidUpdateOfStream(final Stream stream, final JSONObject jo) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidUpdateOfStream(stream, jo);
                }
            });
            L.e(TAG, "onDidUpdateOfStream");
        }

        @Override
        public void onReconnect(final int attempt, final int attemptsLimit) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onReconnect(attempt, attemptsLimit);
                }
            });
            L.e(TAG, "onReconnect");
        }

        @Override
        public void onStreamMixed(final JSONObject jo) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onStreamMixed(jo);
                }
            });
            L.e(TAG, "onStreamMixed");
        }
    }

    /**
     * Adapts an OkHttp Callback to the CallBack interface for failures only; onResponse is empty,
     * so a subclass decides what a response means, as broadCastRoom does.
     */
    private class SimpleCallback implements Callback {
        private CallBack mOriginCallback;

        public SimpleCallback(CallBack callback) {
            this.mOriginCallback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (mOriginCallback != null) {
                // Transport failures become code -1; a fixed message stands in if the exception is
                // null.
                mOriginCallback.onError(-1, e != null ? e.getMessage() : "broadcast is error,but not catch the error");
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

        }
    }
}
