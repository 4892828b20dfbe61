package com.qx.ymjy.bean;

/**
 * Response of placing an accompanying (陪读) order: the new order id.
 */
public class PdEnterSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Parsed with Integer.valueOf by the caller.
         */
        private String id;

        /**
         * Integer.valueOf throws NumberFormatException on a null or non-numeric id.
         */
        public String getId() {
            return id;
        }
    }
}
