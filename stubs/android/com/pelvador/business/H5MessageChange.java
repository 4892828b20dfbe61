// Stand-in for the live SDK's com.pelvador.business.H5MessageChange (the SDK's IM message parser
// is not available): keeps the receivers it is given and converts role names as the SDK code
// calls it.
package com.pelvador.business;

import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.utils.VHInternalUtils;

/**
 * Listener that NewH5ImManager feeds with IM messages of an H5 room. The stand-in IM delivers
 * none, so the receivers are only kept.
 */
public class H5MessageChange {

    private MessageServer.Callback mMessageCallback;
    private ChatServer.Callback mChatCallback;
    private WebinarInfo mWebinarInfo;
    private WebinarInfoChangeCallBack mChangeCallBack;

    /**
     * Told when IM messages change the room: the user was kicked out, or the room info changed.
     */
    public interface WebinarInfoChangeCallBack {
        void kickedOut();

        void dataChange(WebinarInfo webinarInfo);
    }

    public H5MessageChange(MessageServer.Callback messageCallback, ChatServer.Callback chatCallback, WebinarInfo webinarInfo, WebinarInfoChangeCallBack changeCallBack) {
        mMessageCallback = messageCallback;
        mChatCallback = chatCallback;
        mWebinarInfo = webinarInfo;
        mChangeCallBack = changeCallBack;
    }

    /**
     * Turns an H5 role name, numeric or named, into the named role: host, user, assistant or
     * guest; empty and unknown names are users.
     */
    public static String changeRoleNameToRole(String roleName) {
        switch (VHInternalUtils.parseRoleNameToNum(roleName)) {
            case "1":
                return "host";
            case "3":
                return "assistant";
            case "4":
                return "guest";
            default:
                return "user";
        }
    }
}
