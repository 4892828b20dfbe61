// Stand-in for the live SDK's com.pelvador.business.support.GetPrizeInfoConvertImplement (the SDK
// is not available): converts the prize-info result with the SDK's own LotteryCheckData copy.
package com.pelvador.business.support;

import com.pelvador.business.data.source.LotteryCheckData;

/**
 * Prize info of a lottery: the network-layer lottery data becomes a business-layer
 * LotteryCheckData (never null).
 */
public class GetPrizeInfoConvertImplement implements VHDataConvert<com.pelvador.vhss.data.LotteryCheckData, LotteryCheckData> {
    @Override
    public LotteryCheckData convert(com.pelvador.vhss.data.LotteryCheckData data) {
        return LotteryCheckData.getLotteryCheckData(data);
    }
}
