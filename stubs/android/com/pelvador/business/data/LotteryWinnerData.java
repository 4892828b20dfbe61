// Stand-in for the live SDK's com.pelvador.business.data.LotteryWinnerData (the SDK is not
// available): the business-layer lottery result DataInfoDataApi fills.
package com.pelvador.business.data;

import com.pelvador.business.MessageServer;

import java.util.List;

/**
 * Winners of a lottery and a snapshot of its award.
 */
public class LotteryWinnerData {
    public List<MessageServer.Lottery> list;
    public AwardSnapshootBean award_snapshoot;

    public static class AwardSnapshootBean {
        public String id;
        public String app_id;
        public String award_name;
        public String award_desc;
        public String image_url;
        public String link_url;
        public int deleted;
    }
}
