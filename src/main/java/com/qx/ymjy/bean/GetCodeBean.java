package com.qx.ymjy.bean;

/**
 * Response of the SMS code request: the message and the code that was sent.
 */
public class GetCodeBean {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Held as a number, so leading zeros are lost: "0123" reads as 123. It is 0 when absent.
         */
        private int code;

        public int getCode() {
            return code;
        }
    }
}
