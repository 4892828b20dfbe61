/*
 * Holds one video chapter as read-only nested data: its text and counters, its teacher, an
 * optional homework and an optional list of video sources. The source to play comes from one of
 * two places. Either it is the quality entry whose is_default is "1", or it is full_video_url when
 * that list is null or empty. Choosing a source therefore means handling both cases, and homework
 * needs its own null check before any of its fields are read.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of study/videoChapterDetail: one video chapter with its teacher, video sources and
 * homework.
 */
public class VideoChapterDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int course_id;
        private String title;
        private String description;
        /**
         * HTML text.
         */
        private String detail;
        private int study_num;
        /**
         * 5 means the chapter has been studied.
         */
        private int state;
        /**
         * The only source to fall back on when quality holds nothing.
         */
        private String full_video_url;
        private AdvisorBean advisor;
        /**
         * Null when the chapter has no homework.
         */
        private HomeworkBean homework;
        /**
         * Null or empty when there is only full_video_url.
         */
        private List<QualityBean> quality;

        public int getCourse_id() {
            return course_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDetail() {
            return detail;
        }

        public int getStudy_num() {
            return study_num;
        }

        /**
         * An int, so a missing key reads as 0, which is not the studied value 5. Compare by value
         * with 5.
         */
        public int getState() {
            return state;
        }

        public String getFull_video_url() {
            return full_video_url;
        }

        public AdvisorBean getAdvisor() {
            return advisor;
        }

        /**
         * Test for null first, because a chapter without homework has no chapter_id, title,
         * content or images to read.
         */
        public HomeworkBean getHomework() {
            return homework;
        }

        /**
         * Guard against null before calling isEmpty or get on this list, since both the null and
         * the empty form occur.
         */
        public List<QualityBean> getQuality() {
            return quality;
        }

        /**
         * The teacher.
         */
        public static class AdvisorBean {

            private String name;
            private String full_avatar;

            public String getName() {
                return name;
            }

            public String getFull_avatar() {
                return full_avatar;
            }
        }

        public static class HomeworkBean {

            private int chapter_id;
            private String title;
            private String content;
            /**
             * Image URLs for the homework. The list stays null if the response omits it, so check
             * before iterating.
             */
            private List<String> full_image_array;
            /**
             * The member's handed-in answer; only tested for null here.
             */
            private Object my_answer;

            public int getChapter_id() {
                return chapter_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public List<String> getFull_image_array() {
                return full_image_array;
            }

            public Object getMy_answer() {
                return my_answer;
            }
        }

        /**
         * One video source.
         */
        public static class QualityBean {

            /**
             * Label such as 高清.
             */
            private String id_text;
            private String url;
            /**
             * "1" marks the default source.
             */
            private String is_default;

            public String getId_text() {
                return id_text;
            }

            public String getUrl() {
                return url;
            }

            /**
             * A String, not an int, so test it with "1".equals(getIs_default()). Calling equals on
             * the literal also copes with a null field, where == would compare references.
             */
            public String getIs_default() {
                return is_default;
            }
        }
    }
}
