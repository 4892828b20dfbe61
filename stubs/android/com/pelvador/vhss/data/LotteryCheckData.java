// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.LotteryCheckData (the SDK is
// not available): the fields the business-layer LotteryCheckData copies.
package com.pelvador.vhss.data;

/**
 * A lottery and the user's state in it, as the server sends it.
 */
public class LotteryCheckData {
    public int lottery_type;
    public String title;
    public String id;
    public String icon;
    public String remark;
    public String command;
    public int submit_command;
    public int publish_winner;
    public String permission;
    public int lottery_status;
    public int win;
    public int take_award;
}
