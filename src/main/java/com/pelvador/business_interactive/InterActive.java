/*
 * A facade over a delegate Rtc that is chosen when init runs; other calls are passed to that
 * delegate. The WebinarInfo overload of init creates an InterActiveH5New only once and reuses it.
 * The id overload checks the user's identity and camera permission, loads the watch info
 * asynchronously and builds an InterActiveH5New. On two legacy error codes it loads the
 * interactive info instead and picks InterActiveFlash or InterActiveH5 by vss_token. Before a
 * delegate exists, every other method quietly does nothing, and several also require webinarInfo
 * to be set.
 */
package com.pelvador.business_interactive;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelvador.business.ChatServer;
import com.pelvador.business.ErrorCode;
import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.WebinarInfoRemote;
import com.pelvador.business.data.WebinarInfoRemoteDataSource;
import com.pelvador.business.data.source.InteractiveDataSource;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoRepository;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.api.CoreApiConstant;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;

import org.json.JSONObject;

public class InterActive extends Rtc {

    /**
     * Delegate that does the real work; null until an init path finishes, and each successful
     * id-based init replaces it.
     */
    private Rtc rtc;

    public InterActive(Context context, RoomCallback callback, MessageServer.Callback messageCallback) {
        // Uses software echo cancellation by default.
        this(context, true, callback, messageCallback);
    }

    public InterActive(Context context, boolean softEchoCanceller, RoomCallback callback, MessageServer.Callback messageCallback) {
        mContext = context;
        roomCallback = callback;
        this.messageCallback = messageCallback;
        this.softEchoCanceller = softEchoCanceller;
    }

    /**
     * Sets neither roomCallback nor softEchoCanceller, so delegates built later get whatever those
     * inherited fields already hold.
     */
    public InterActive(Context context, RoomCallbackV2 callback, ChatServer.Callback chatCallback, MessageServer.Callback messageCallback) {
        mContext = context;
        roomCallbackV2 = callback;
        this.messageCallback = messageCallback;
        mChatCallback = chatCallback;
    }

    /**
     * 实例化连麦
     *
     * @param mWebinarInfo  连麦房间信息
     * @param requestCallback 回调
     */
    public void init(WebinarInfo mWebinarInfo, RequestCallback requestCallback) {
        // Setting webinarInfo turns on the methods below that are guarded by it, such as enterRoom
        // and publish.
        webinarInfo = mWebinarInfo;
        // Only the first call creates the delegate; later calls reuse it and only refresh the V2
        // callbacks and the webinar info.
        if (rtc == null) {
            rtc = new InterActiveH5New(mContext, softEchoCanceller, roomCallback, messageCallback);
            ((InterActiveH5New) rtc).leaveRoom = true;
        }
        // Copied on every call, so callbacks set after the first init still reach the delegate
        // already created.
        rtc.roomCallbackV2 = roomCallbackV2;
        rtc.mChatCallback = mChatCallback;
        rtc.initWebinarInfo(mWebinarInfo, requestCallback);
    }

    /**
     * 实例化连麦
     *
     * @param webinarId      房间号
     * @param mNickName      用户昵称, 只有第一次需要，后续可以传null
     * @param mEmail         用户邮箱, 只有第一次需要，后续可以传null
     * @param mPass          房间密码，没有设置传null
     * @param requestCallback 回调
     */
    public void init(final String webinarId, final String mNickName, final String mEmail, final String mPass, final RequestCallback requestCallback) {
        // Logged-in users are identified by user_id; guests send "" and must supply a nickname and
        // an email.
        String userId = PelvadorSDK.isLogin() ? PelvadorSDK.user.user_id : "";

        //warning 若未登录需要传昵称和邮箱
        if (TextUtils.isEmpty(userId) && (TextUtils.isEmpty(mNickName) || TextUtils.isEmpty(mEmail))) {
            PelvadorCallback.ErrorCallback(requestCallback, 20003, ErrorCode.ERROR_PARAM_STR);
            return;
        }

        // The camera permission is checked only above API level M; when it is denied, the error
        // carries a localized message and no request is made.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (PackageManager.PERMISSION_GRANTED != result) {
                PelvadorCallback.ErrorCallback(requestCallback, 20003, mContext.getString(R.string.check_permission_setting));
                return;
            }
        }
        // Runs asynchronously; rtc and webinarInfo keep their old values until one of the
        // callbacks below runs.
        WebinarInfoRemote.getInstance().getWatchWebinarInfo(webinarId, mNickName, mEmail, mPass, userId, "",
                new WebinarInfoDataSource.LoadWebinarInfoCallback() {
                    @Override
                    public void onWebinarInfoLoaded(String webinar_id, WebinarInfo webinar) {
                        webinarInfo = webinar;
                        // A new delegate replaces any earlier one each time the load succeeds.
                        rtc = new InterActiveH5New(mContext, softEchoCanceller, roomCallback, messageCallback);
                        rtc.roomCallbackV2 = roomCallbackV2;
                        rtc.mChatCallback = mChatCallback;
                        rtc.initWebinarInfo(webinarInfo, requestCallback);
                    }


                    @Override
                    public void onError(int i, String s) {
                        // Only these two legacy codes trigger the second lookup; every other error
                        // goes straight to requestCallback.
                        if (i == CoreApiConstant.ERROR_CODE_OLD_H5 || i == CoreApiConstant.ERROR_CODE_OLD_FLASH) {
                            WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance()).getInteractiveInfo(webinarId, mNickName, mEmail, mPass, userId, new InteractiveDataSource.InteractiveCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // The success data is cast to WebinarInfo and also replaces
                                    // the facade's webinarInfo.
                                    webinarInfo = (WebinarInfo) data;
                                    // An empty vss_token selects the Flash delegate, otherwise H5;
                                    // unlike the other paths, these delegates are not given
                                    // roomCallbackV2 or mChatCallback.
                                    if (TextUtils.isEmpty(webinarInfo.vss_token)) {
                                        rtc = new InterActiveFlash(mContext, softEchoCanceller, roomCallback, messageCallback);
                                    } else {
                                        rtc = new InterActiveH5(mContext, softEchoCanceller, roomCallback, messageCallback);
                                    }
                                    rtc.initWebinarInfo(webinarInfo, requestCallback);
                                }

                                @Override
                                public void onError(int i, String s) {
                                    if (requestCallback != null) {
                                        requestCallback.onError(i, s);
                                    }
                                }
                            });
                        } else if (requestCallback != null) {
                            requestCallback.onError(i, s);
                        }
                    }
                });
    }

    @Override
    public void enterRoom() {
        // Needs both init results; before init the call is ignored with no notice.
        if (webinarInfo != null) {
            if (rtc != null) {
                rtc.enterRoom();
            }
        }
    }

    @Override
    public void publish() {
        if (webinarInfo != null) {
            if (rtc != null) {
                rtc.publish();
            }
        }
    }

    @Override
    public void unpublish(RequestCallback callback) {
        // When the guard fails, the callback is never invoked.
        if (webinarInfo != null) {
            if (rtc != null) {
                rtc.unpublish(callback);
            }
        }
    }

    @Override
    public void unpublished() {
        // Unlike publish, this and leaveRoom need only a delegate, not webinarInfo.
        if (rtc != null) {
            rtc.unpublished();
        }
    }

    /**
     * 离开房间
     */
    @Override
    public void leaveRoom() {
        if (rtc != null) {
            rtc.leaveRoom();
        }
    }

    /**
     * 切换摄像头
     */
    @Override
    public void switchCamera() {
        if (webinarInfo != null) {
            if (rtc != null)
                rtc.switchCamera();
        }
    }


    /**
     * 设置本地预览view
     *
     * @param vhRenderView 可用于展示视频的view
     * @param type         流类型
     */
    @Override
    public void setLocalView(VHRenderView vhRenderView, Stream.PelvadorStreamType type, String mCurrentStreamId) {
        if (rtc != null) {
            rtc.setLocalView(vhRenderView, type, mCurrentStreamId);
        }
    }

    /**
     * 设置分辨率
     * @param definition
     */
    @Override
    public void setDefinition(int definition){
        // Takes effect only once a delegate exists; calls made before that are lost rather than
        // stored.
        if (rtc != null) rtc.setDefinition(definition);
    }


    /**
     * 获取本地流
     */
    @Override
    public Stream getLocalStream() {
        // Null until an init path has created the delegate.
        if (rtc != null) return rtc.getLocalStream();
        return null;
    }

    /**
     * 设备开关操作
     * 连麦时可设置设备的开关
     *
     * @param deviceType        0-麦克风，1-摄像头
     * @param deviceStatus      0-设备关，1-设备开
     * @param pelvadorCallbackmath
     */
    @Override
    public void switchDevice(final int deviceType, final int deviceStatus, final RequestCallback pelvadorCallbackmath) {

        if (webinarInfo != null) {
            if (rtc != null) {
                rtc.switchDevice(deviceType, deviceStatus, pelvadorCallbackmath);
            }
        }
    }


    /**
     * 资源回收，退出房间之后调用
     */
    @Override
    public void onDestroy() {
        // The delegate reference is kept after destroy, so later calls still reach the same
        // object.
        if (rtc != null) {
            rtc.onDestroy();
        }
    }

    /**
     * 广播
     *
     * @param type      0开始 1结束
     * @param streamType 1 桌面 2摄像头
     * @param callBack  回调
     */
    @Override
    public void broadCastRoom(int type, int streamType, CallBack callBack) {
        // From here on, each method checks only that rtc exists, not webinarInfo.
        if (rtc != null) rtc.broadCastRoom(type, streamType, callBack);
    }

    @Override
    public void sendMsg(String str, String key, CallBack callback) {
        if (rtc != null) rtc.sendMsg(str, key, callback);
    }

    // 创建本地流,需要用户自行调用
    @Override
    public Stream initLocalStream(JSONObject localStreamParams, String streamType) {
        // Returns null when there is no delegate yet, so callers must check before using the
        // stream.
        if (rtc != null) return rtc.initLocalStream(localStreamParams, streamType);
        return null;
    }

    /**
     * 应邀
     *
     * @param streamId 邀请者流id
     * @param callBack 回调
     */
    @Override
    public void agreeApply(String streamId, RequestCallback callBack) {
        if (rtc != null) rtc.agreeApply(streamId, callBack);
    }

    /**
     * 拒绝邀请
     *
     * @param streamId 邀请者流id
     * @param callBack 回调
     */
    @Override
    public void rejectApply(String streamId, RequestCallback callBack) {
        if (rtc != null) rtc.rejectApply(streamId, callBack);
    }

    /**
     * 拒绝连麦请求日志
     *
     * @param callBack
     */
    @Override
    public void rejectInvite(RequestCallback callBack) {
        if (rtc != null) rtc.rejectInvite(callBack);
    }

    /**
     * 接受连麦请求日志
     *
     * @param callBack
     */
    @Override
    public void agreeInvite(RequestCallback callBack) {
        if (rtc != null) rtc.agreeInvite(callBack);
    }

    /**
     * 设置设备的状态
     *
     * @param userId
     * @param device   0-麦克风，1-摄像头
     * @param status   0-设备关，1-设备开
     * @param callBack 回调
     */
    @Override
    public void setDeviceStatus(String userId, String device, String status, RequestCallback callBack) {
        if (rtc != null) rtc.setDeviceStatus(userId, device, status, callBack);
    }

    /**
     * 互动房间文档列表
     *
     * @param pageNum 第几页
     * @param pageSize 每页条数
     * @param keyword  关键词
     * @param callBack 互动房间文档列表
     */
    @Override
    public void getDocList(int pageNum, int pageSize,String keyword, RequestDataCallbackV2<DocListInfoData> callBack) {
        if (rtc != null) rtc.getDocList(pageNum, pageSize, keyword, callBack);
    }

    /**
     * 设置主讲人
     *
     * @param userId userId 0-你是主讲人
     * @param callBack 回调
     */
    @Override
    public void setMainSpeaker(String userId, RequestCallback callBack) {
        if (rtc != null) rtc.setMainSpeaker(userId, callBack);
    }

    /**
     * 下麦
     *
     * @param userId userId 要下麦的人的用户ID
     * @param callBack 回调
     */
    @Override
    public void downMic(String userId, RequestCallback callBack) {
        if (rtc != null) rtc.downMic(userId, callBack);
    }

    /**
     * As with the methods above, with no delegate the callback is never invoked and the caller
     * gets no error.
     */
    @Override
    public void invite(String userId, RequestCallback callBack) {
        if (rtc != null) rtc.invite(userId, callBack);
    }

    @Override
    public void getLimitUserList(int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callBack) {
        if (rtc != null) rtc.getLimitUserList(pageNum, pageSize, callBack);
    }

    @Override
    public void getOnlineUserList(int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callBack) {
        if (rtc != null) rtc.getOnlineUserList(pageNum, pageSize, callBack);
    }

    @Override
    public void setKickOut(String userId, String state, RequestCallback callBack) {
        if (rtc != null) rtc.setKickOut(userId, state, callBack);
    }

    @Override
    public void setBanned(String userId, String state, RequestCallback callBack) {
        if (rtc != null) rtc.setBanned(userId, state, callBack);
    }

    @Override
    public void setUserNoSpeak(RequestCallback callBack) {
        if (rtc != null) rtc.setUserNoSpeak(callBack);
    }

    @Override
    public void cancelApply(RequestCallback callBack) {
        if (rtc != null) rtc.cancelApply(callBack);
    }

    @Override
    public void apply(RequestCallback callBack) {
        if (rtc != null) rtc.apply(callBack);
    }

    @Override
    public void setHandsUp(String mode, RequestCallback callBack) {
        if (rtc != null) rtc.setHandsUp(mode, callBack);
    }

    /**
     * Beauty settings are forwarded only to a delegate that already exists.
     */
    @Override
    public void setEnableBeautify(boolean isEnable) {
        if (rtc != null) rtc.setEnableBeautify(isEnable);
    }

    @Override
    public void setBeautifyLevel(int level) {
        if (rtc != null) rtc.setBeautifyLevel(level);
    }
}
