// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.LotteryWinnerListData (the SDK
// is not available): the lottery-winner fields DataInfoDataApi reads.
package com.pelvador.vhss.data;

import java.util.List;

/**
 * Winners of a lottery and a snapshot of its award.
 */
public class LotteryWinnerListData {
    public String lottery_id;
    public List<ListBean> list;
    public AwardSnapshootBean award_snapshoot;

    public static class ListBean {
        public String lottery_user_id;
        public String lottery_user_nickname;
        public String lottery_user_avatar;
    }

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
