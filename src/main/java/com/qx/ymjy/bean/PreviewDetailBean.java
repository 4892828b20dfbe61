/*
 * Holds one chapter preview as nested plain objects: the outer bean wraps a single DataBean, which
 * holds the text fields, the study count and an AdvisorBean for the teacher. Every field is read
 * through a getter only, so nothing in these classes changes a value once it is filled.
 */
package com.qx.ymjy.bean;

/**
 * Response of study/previewDetail: a chapter's preview (title, description, HTML content, video,
 * study count and the teacher).
 */
public class PreviewDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String description;
        /**
         * HTML.
         */
        private String content;
        /**
         * A primitive int, so a count that is never set reads as 0 rather than null.
         */
        private int study_num;
        private String full_video_url;
        private AdvisorBean advisor;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }

        public int getStudy_num() {
            return study_num;
        }

        public String getFull_video_url() {
            return full_video_url;
        }

        public AdvisorBean getAdvisor() {
            return advisor;
        }

        /**
         * The chapter's teacher.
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
    }
}
