// Stand-in for the live SDK's com.pelvador.business.NewH5ImManager (the SDK's IM server is not
// available): records which H5 room was entered and answers sends through the callback given,
// without sending anything.
package com.pelvador.business;

import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.WebinarInfoData;

/**
 * IM connection of the H5 room. {@link #enter} is true between enterRoom and leaveRoom, which
 * is what the SDK code checks to pick the H5 backend.
 */
public class NewH5ImManager {

    public static boolean enter = false;

    private static NewH5ImManager sInstance;

    private String mRoomId;
    private H5MessageChange mMessageListener;

    public static synchronized NewH5ImManager getInstance() {
        if (sInstance == null) {
            sInstance = new NewH5ImManager();
        }
        return sInstance;
    }

    /**
     * Enters the IM room of the given room data; its interact room id becomes the current room.
     */
    public void enterRoom(WebinarInfoData roomInfo) {
        mRoomId = roomInfo.interact.room_id;
        enter = true;
    }

    public void leaveRoom() {
        enter = false;
        mRoomId = null;
    }

    /**
     * The room id of the room entered last, or null when none is entered.
     */
    public String getRoomId() {
        return mRoomId;
    }

    public void setMessageListener(H5MessageChange listener) {
        mMessageListener = listener;
    }

    /**
     * Detaches the listener only when it is the one attached.
     */
    public void removeMessageListener(H5MessageChange listener) {
        if (mMessageListener == listener) {
            mMessageListener = null;
        }
    }

    /**
     * Sends a chat message. There is no IM server, so the message goes nowhere and the callback,
     * when given, is told it succeeded.
     */
    public void sendMsg(String msg, String context, CallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(null);
        }
    }
}
