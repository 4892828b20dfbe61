package com.qx.ymjy.bean;

/**
 * Response of submitting a recorded textbook work: the new work id.
 */
public class TextBookWorkInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The new work's id. It reads as 0 when the response has no id.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
