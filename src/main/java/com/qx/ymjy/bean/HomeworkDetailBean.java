package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the homework details: title, images and the chapter it belongs to.
 */
public class HomeworkDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is an int, so it reads as 0 when the key is missing; 0 is no real chapter to open.
         */
        private String title;
        private int chapter_id;
        /**
         * These are full image URLs, one per image, kept in order.
         */
        private List<String> full_image_array;

        public String getTitle() {
            return title;
        }

        public int getChapter_id() {
            return chapter_id;
        }

        public List<String> getFull_image_array() {
            return full_image_array;
        }
    }
}
