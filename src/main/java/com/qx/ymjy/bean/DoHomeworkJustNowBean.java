package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the recent homework list of a course: data lists the homework items.
 */
public class DoHomeworkJustNowBean {

    /**
     * Null when the key is absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Course the item belongs to; 0 when the key is missing.
         */
        private int course_id;
        private String full_cover_image;

        public int getCourse_id() {
            return course_id;
        }

        public String getFull_cover_image() {
            return full_cover_image;
        }
    }
}
