// Stand-in for the live SDK's com.pelvador.vhss.network.DocNetworkRequest (the SDK's server is
// not available): document requests answered at once through the callback given.
package com.pelvador.vhss.network;

import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.DocListInfoData;

/**
 * Documents of an interactive room: the list answers empty, the permission grant null data.
 */
public class DocNetworkRequest extends BaseNetwork {

    public static void getDocList(String webinarId, String keyword, int start, int limit, String categoryId, CallBack<DocListInfoData> callBack) {
        answer(callBack, new DocListInfoData());
    }

    public static void setDocPermission(String roomId, String receiveAccountId, CallBack<Object> callBack) {
        answer(callBack, null);
    }
}
