// Stand-in for the live SDK's pelvador.com.vss2.module.lottery.VssLotteryManager (the SDK's vss2
// server is not available): award submission answered at once through the callback given.
package pelvador.com.vss2.module.lottery;

import pelvador.com.vss2.CallBack;

/**
 * Lotteries of a vss2 room.
 */
public class VssLotteryManager {

    private static VssLotteryManager sInstance;

    public static synchronized VssLotteryManager getInstance() {
        if (sInstance == null) {
            sInstance = new VssLotteryManager();
        }
        return sInstance;
    }

    /**
     * Submits the winner's receiving details; succeeds at once with no result.
     */
    public void lotteryAward(String lotteryId, String receiverName, String receiverPhone, String receiverArea, CallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(null);
        }
    }
}
