// Written for the live SDK's missing com.pelvador.business_interactive.Rtc (same package as the
// first commit's InterActive and InterActiveH5New): the base of every interactive-room variant.
package com.pelvador.business_interactive;

import android.content.Context;

import com.pelvador.business.ChatServer;
import com.pelvador.business.ErrorCode;
import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.R;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;

import org.json.JSONObject;

/**
 * An interactive room: the callbacks and room info shared by all variants, and the operations
 * they implement. A variant that does not implement an operation answers its callback with
 * ERROR_NOT_SUPPORT and the "not supported" message; operations without a callback do nothing
 * and queries return null.
 */
public abstract class Rtc {

    protected Context mContext;
    protected RoomCallback roomCallback;
    protected RoomCallbackV2 roomCallbackV2;
    protected MessageServer.Callback messageCallback;
    protected ChatServer.Callback mChatCallback;
    /**
     * Software echo cancellation; on unless a constructor says otherwise.
     */
    protected boolean softEchoCanceller = true;
    protected WebinarInfo webinarInfo;

    /**
     * Keeps the room info; variants then set up the room and report to the callback.
     */
    public void initWebinarInfo(WebinarInfo webinarInfo, RequestCallback requestCallback) {
        this.webinarInfo = webinarInfo;
    }

    public void enterRoom() {
    }

    public void publish() {
    }

    public void unpublish(RequestCallback callback) {
        notSupported(callback);
    }

    public void unpublished() {
    }

    public void leaveRoom() {
    }

    public void switchCamera() {
    }

    public void setLocalView(VHRenderView vhRenderView, Stream.PelvadorStreamType type, String attributes) {
    }

    public void setDefinition(int definition) {
    }

    public Stream getLocalStream() {
        return null;
    }

    public void switchDevice(int deviceType, int deviceStatus, RequestCallback callback) {
        notSupported(callback);
    }

    public void onDestroy() {
    }

    public void broadCastRoom(int type, int streamType, CallBack callBack) {
        if (callBack != null) {
            callBack.onError(ErrorCode.ERROR_NOT_SUPPORT, notSupportedMessage());
        }
    }

    public void sendMsg(String str, String key, CallBack callBack) {
        if (callBack != null) {
            callBack.onError(ErrorCode.ERROR_NOT_SUPPORT, notSupportedMessage());
        }
    }

    public Stream initLocalStream(JSONObject localStreamParams, String attributes) {
        return null;
    }

    public void agreeApply(String userId, RequestCallback callback) {
        notSupported(callback);
    }

    public void rejectApply(String userId, RequestCallback callback) {
        notSupported(callback);
    }

    public void rejectInvite(RequestCallback callback) {
        notSupported(callback);
    }

    public void agreeInvite(RequestCallback callback) {
        notSupported(callback);
    }

    public void setDeviceStatus(String userId, String device, String status, RequestCallback callback) {
        notSupported(callback);
    }

    public void getDocList(int pageNum, int pageSize, String keyword, RequestDataCallbackV2<DocListInfoData> callback) {
        notSupported(callback);
    }

    public void setMainSpeaker(String userId, RequestCallback callback) {
        notSupported(callback);
    }

    public void downMic(String userId, RequestCallback callback) {
        notSupported(callback);
    }

    public void invite(String userId, RequestCallback callback) {
        notSupported(callback);
    }

    public void getLimitUserList(int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
        notSupported(callback);
    }

    public void getOnlineUserList(int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
        notSupported(callback);
    }

    public void setKickOut(String userId, String state, RequestCallback callback) {
        notSupported(callback);
    }

    public void setBanned(String userId, String state, RequestCallback callback) {
        notSupported(callback);
    }

    public void setUserNoSpeak(RequestCallback callback) {
        notSupported(callback);
    }

    public void cancelApply(RequestCallback callback) {
        notSupported(callback);
    }

    public void apply(RequestCallback callback) {
        notSupported(callback);
    }

    public void setHandsUp(String mode, RequestCallback callback) {
        notSupported(callback);
    }

    public void setEnableBeautify(boolean isEnable) {
    }

    public void setBeautifyLevel(int level) {
    }

    protected void notSupported(PelvadorCallback.Callback callback) {
        PelvadorCallback.ErrorCallback(callback, ErrorCode.ERROR_NOT_SUPPORT, notSupportedMessage());
    }

    private String notSupportedMessage() {
        return mContext.getString(R.string.error_no_support);
    }
}
