package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the click-to-read page list (paged): data.data holds the pages. The list travels in
 * an Intent to DDJActivity, hence Serializable.
 */
public class DDJChapterListBean implements Serializable {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Paged responses nest the rows one level down, so read the pages as getData().getData().
     * Either level may be null.
     */
    public static class DataBeanX implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serializable because the list of pages is carried whole in the Intent.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String title;
            private String full_image;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFull_image() {
                return full_image;
            }
        }
    }
}
