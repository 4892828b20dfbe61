/*
 * Carries the latest Android release under data.android: its dotted name, change text, enforce
 * flag and download URL. Nothing here compares versions. Comparing newversion as a plain string
 * puts 1.10.0 before 1.9.0, so a numeric comparison part by part is needed.
 */
package com.qx.ymjy.bean;

/**
 * Response of Common/version: the latest Android version.
 */
public class VersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        public static class AndroidBean {

            /**
             * Dotted version name, such as 1.2.3.
             */
            private String newversion;
            private String content;
            /**
             * 0 means the update may be skipped.
             */
            private int enforce;
            private String downloadurl;

            public String getNewversion() {
                return newversion;
            }

            public String getContent() {
                return content;
            }

            /**
             * A missing key also reads as 0, the case described as skippable.
             */
            public int getEnforce() {
                return enforce;
            }

            public String getDownloadurl() {
                return downloadurl;
            }
        }
    }
}
