// Stand-in for the live SDK's com.pelvador.vhss.network.InteractToolsNetworkRequest (the SDK's
// server is not available): sign-in and lottery requests answered at once through the callback
// given.
package com.pelvador.vhss.network;

import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.LotteryCheckData;
import com.pelvador.vhss.data.LotteryWinnerListData;

/**
 * Sign-in and lottery tools of an H5 room. Actions succeed with null data; the lottery queries
 * answer an empty lottery (no prize, not won) and a winner list without winners.
 */
public class InteractToolsNetworkRequest extends BaseNetwork {

    public static void signJoin(String roomId, String signId, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void lotteryCommit(String roomId, String lotteryId, String receiverName, String receiverPhone, String receiverArea, CallBack<Object> callBack) {
        answer(callBack, null);
    }

    public static void lotteryCheck(CallBack<LotteryCheckData> callBack) {
        answer(callBack, new LotteryCheckData());
    }

    public static void getPrizeInfo(String lotteryId, CallBack<LotteryCheckData> callBack) {
        LotteryCheckData data = new LotteryCheckData();
        data.id = lotteryId;
        answer(callBack, data);
    }

    public static void lotteryGetWinner(String lotteryId, String roomId, CallBack<LotteryWinnerListData> callBack) {
        LotteryWinnerListData data = new LotteryWinnerListData();
        data.lottery_id = lotteryId;
        answer(callBack, data);
    }

    public static void lotteryJoin(String lotteryId, String roomId, CallBack<Object> callBack) {
        answer(callBack, null);
    }
}
