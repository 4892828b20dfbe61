// Stand-in for the live SDK's com.pelvador.vhss.network.ChatNetworkRequest (the SDK's server is
// not available): chat-room requests answered at once through the callback given.
package com.pelvador.vhss.network;

import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.UserStateListData;

/**
 * User lists and kick/ban of a chat room. The lists answer empty; kick and ban answer null data.
 */
public class ChatNetworkRequest extends BaseNetwork {

    public static void chatSpecialList(String webinarId, int start, int limit, CallBack<UserStateListData> callBack) {
        answer(callBack, new UserStateListData());
    }

    public static void chatOnlineList(String roomId, int start, int limit, CallBack<UserStateListData> callBack) {
        answer(callBack, new UserStateListData());
    }

    public static void setKicked(String webinarId, String roomId, String receiverId, String receiverAccountId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void setBanned(String webinarId, String roomId, String receiverId, String receiverAccountId, CallBack<Object> callBack) {
        answer(callBack, null);
    }
}
