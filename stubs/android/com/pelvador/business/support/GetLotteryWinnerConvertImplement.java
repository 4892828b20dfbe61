// Stand-in for the live SDK's com.pelvador.business.support.GetLotteryWinnerConvertImplement (the
// SDK is not available): converts the lottery-winner result with the SDK's own DataInfoDataApi.
package com.pelvador.business.support;

import com.pelvador.business.data.LotteryWinnerData;
import com.pelvador.business.impl.PelvadorNetApiFactory;
import com.pelvador.vhss.data.LotteryWinnerListData;

/**
 * Lottery winners: the network-layer list becomes LotteryWinnerData through
 * IChatInfoDataApi.lotteryGetWinner.
 */
public class GetLotteryWinnerConvertImplement implements VHDataConvert<LotteryWinnerListData, LotteryWinnerData> {
    @Override
    public LotteryWinnerData convert(LotteryWinnerListData data) {
        return PelvadorNetApiFactory.createChatInfoDataApi().lotteryGetWinner(data);
    }
}
