package com.qx.ymjy.bean;

/**
 * Response of placing a course order: data holds the new order id, as text.
 */
public class EnterCourseOrderReturnBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text, unlike the int ids elsewhere; parse it if a number is needed.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}
