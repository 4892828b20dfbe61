package com.qx.ymjy.bean;

/**
 * Response of placing a school-place (学位) order: the new order id.
 */
public class XWEnterReturnBean {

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
         * An id that is not all digits makes Integer.valueOf throw NumberFormatException.
         */
        public String getId() {
            return id;
        }
    }
}
