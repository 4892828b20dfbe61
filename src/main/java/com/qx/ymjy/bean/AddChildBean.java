package com.qx.ymjy.bean;

/**
 * Response of the add/edit/delete child calls; only the message is read.
 */
public class AddChildBean {

    /**
     * Only the message is mapped; other response fields are dropped.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
