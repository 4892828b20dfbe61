package com.qx.ymjy.bean;

/**
 * Response of placing a goods order: data holds the new order id, as text.
 */
public class GoodsEnterSuccessBean {

    /**
     * Holds only the id of the new order; other response keys are not mapped.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
