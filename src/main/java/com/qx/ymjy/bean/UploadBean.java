package com.qx.ymjy.bean;

/**
 * Response of a file upload: the stored path and its full URL.
 */
public class UploadBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * url is the stored path, and full_url is the complete address of the same file.
         */
        private String url;
        private String full_url;

        public String getUrl() {
            return url;
        }

        public String getFull_url() {
            return full_url;
        }
    }
}
