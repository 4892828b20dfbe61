/*
 * Carries one homework in full: its own text, picture and video URLs, the course it belongs to,
 * and the teacher's review. Unlike the list row, the review here is a typed RemarkBean, so its
 * text and pictures can be shown directly, and the null test on remark tells reviewed homework
 * from pending homework.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of one handed-in homework with its course and the teacher's review.
 */
public class MyHomeworkDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int course_id;
        private String title;
        private String content;
        /**
         * Seconds since the epoch.
         */
        private int create_time;
        private List<String> full_image_array;
        /**
         * Video URLs are kept apart from pictures, so a player and an image grid can each take
         * their own list; either list may be null or empty.
         */
        private List<String> full_video_array;
        private CourseBean course;
        /**
         * Null until a teacher has reviewed the homework.
         */
        private RemarkBean remark;

        public int getId() {
            return id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public List<String> getFull_image_array() {
            return full_image_array;
        }

        public List<String> getFull_video_array() {
            return full_video_array;
        }

        public CourseBean getCourse() {
            return course;
        }

        public RemarkBean getRemark() {
            return remark;
        }

        public static class CourseBean {

            private String title;
            private String description;
            private String full_cover_image;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getFull_cover_image() {
                return full_cover_image;
            }
        }

        /**
         * The teacher's review.
         */
        public static class RemarkBean {

            private String content;
            /**
             * Pictures the teacher attached to the review, separate from the member's own
             * full_image_array.
             */
            private List<String> full_image_array;

            public String getContent() {
                return content;
            }

            public List<String> getFull_image_array() {
                return full_image_array;
            }
        }
    }
}
