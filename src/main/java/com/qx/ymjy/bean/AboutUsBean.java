package com.qx.ymjy.bean;

/**
 * Response of Common/agreement: data holds the agreement HTML.
 */
public class AboutUsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Holds HTML markup, so it must be rendered, not shown raw.
         */
        private String agreement;

        public String getAgreement() {
            return agreement;
        }
    }
}
