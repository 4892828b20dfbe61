// Stand-in for the live SDK's com.pelvador.vhss.network.InteractNetworkRequest (the SDK's server
// is not available): co-host (连麦) requests answered at once through the callback given.
package com.pelvador.vhss.network;

import com.pelvador.vhss.CallBack;

/**
 * Apply, invite, speak and device requests of an interactive room. Each succeeds at once with
 * null data.
 */
public class InteractNetworkRequest extends BaseNetwork {

    public static void rejectApply(String roomId, String joinId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void agreeApply(String roomId, String joinId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void rejectInvite(String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void agreeInvite(String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void setMainScreen(String roomId, String joinId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void setDeviceStatus(String roomId, String joinId, String deviceType, String value, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void onSpeak(String joinId, String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void inviteUserSpeak(String roomId, String joinId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void ownerNoSpeak(String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void cancelApply(String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void apply(String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void guestJoinWebinar(String webinarId, String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void speak(String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }
}
