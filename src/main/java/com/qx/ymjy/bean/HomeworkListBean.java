/*
 * Holds one page of homework: data wraps a second data field with the rows, and each row gives an
 * id, a title and its images in full_image_array.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the homework list, one page under data.data.
 */
public class HomeworkListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One homework.
         */
        public static class DataBean {

            private int id;
            private String title;
            /**
             * This may be null or empty when a homework has no images, so check it before taking
             * the first entry.
             */
            private List<String> full_image_array;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getFull_image_array() {
                return full_image_array;
            }
        }
    }
}
