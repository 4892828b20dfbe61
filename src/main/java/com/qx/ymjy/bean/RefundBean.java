package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Common/refundReasonList: the refund reasons to pick from.
 */
public class RefundBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One reason; its id is what the refund request sends.
     */
    public static class DataBean {

        /**
         * The id is text, so compare ids with equals, not ==.
         */
        private String id;
        private String value;
        /**
         * Local selection flag.
         */
        private boolean choose;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * Every reason starts false, so none is picked until the page sets one.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
