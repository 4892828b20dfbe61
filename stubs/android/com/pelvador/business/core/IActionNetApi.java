// Stand-in for the live SDK's com.pelvador.business.core.IActionNetApi (the SDK is not
// available): the sign-in and lottery API that ActionInternalApi implements.
package com.pelvador.business.core;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallback;

/**
 * Sign-in and lottery actions of a room.
 */
public interface IActionNetApi {

    void performSignIn(String roomId, String signId, RequestCallback callback);

    void submitLotteryInfo(String roomId, String lotteryId, String receiverName, String receiverPhone, String receiverArea, RequestCallback callback);

    void lotteryCheck(RequestDataCallback callback);

    void getPrizeInfo(String lotteryId, RequestDataCallback callback);

    void getLotteryWinner(String lotteryId, String room_id, RequestDataCallback callback);

    void joinCodeLottery(String lotteryId, String room_id, String command, RequestCallback callback);
}
