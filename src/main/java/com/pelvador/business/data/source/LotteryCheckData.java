/*
 * Holds the state of one lottery check as public int and String fields with matching getters and
 * setters. A static factory fills a new instance from the vhss-layer LotteryCheckData, which has
 * the same shape. The factory is the bridge between the two packages: the network layer's object
 * goes in, and a fresh business-layer copy comes out.
 */
package com.pelvador.business.data.source;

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

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getSubmit_command() {
        return submit_command;
    }

    public void setSubmit_command(int submit_command) {
        this.submit_command = submit_command;
    }

    public int getPublish_winner() {
        return publish_winner;
    }

    public void setPublish_winner(int publish_winner) {
        this.publish_winner = publish_winner;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getLottery_status() {
        return lottery_status;
    }

    public void setLottery_status(int lottery_status) {
        this.lottery_status = lottery_status;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getTake_award() {
        return take_award;
    }

    public void setTake_award(int take_award) {
        this.take_award = take_award;
    }

    /**
     * Copies all twelve fields one by one from the vhss object into a newly created instance. The
     * result is always a new object, so setting fields on it later does not change the source.
     */
    public static LotteryCheckData getLotteryCheckData(com.pelvador.vhss.data.LotteryCheckData dataUi){
        LotteryCheckData data=new LotteryCheckData();
        // A null source is not an error. The method still returns a new instance whose ints are 0
        // and whose Strings are null, so callers always get a non-null result.
        if(dataUi!=null){
            data.command=dataUi.command;
            data.icon=dataUi.icon;
            data.id=dataUi.id;
            data.lottery_status=dataUi.lottery_status;
            data.permission=dataUi.permission;
            data.publish_winner=dataUi.publish_winner;
            data.remark=dataUi.remark;
            data.title=dataUi.title;
            data.take_award=dataUi.take_award;
            data.win=dataUi.win;
            data.lottery_type=dataUi.lottery_type;
            data.submit_command=dataUi.submit_command;
        }
        return data;
    }
}
