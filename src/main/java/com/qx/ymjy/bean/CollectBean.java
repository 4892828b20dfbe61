package com.qx.ymjy.bean;

/**
 * Response of the collect toggle: the message and whether the item is now collected.
 */
public class CollectBean {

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
         * True when the toggle left the item collected, false when it removed the collect.
         */
        private boolean is_collect;

        public boolean isIs_collect() {
            return is_collect;
        }
    }
}
