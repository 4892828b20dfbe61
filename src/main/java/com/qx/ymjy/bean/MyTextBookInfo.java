/*
 * Describes one recorded textbook work: a video URL, a score, when it was made, the chapter it
 * belongs to and the teacher. Only getters exist, so fields keep their defaults (null, 0, 0f)
 * where the response leaves them out, and the chapter must be checked for null before its title is
 * read.
 */
package com.qx.ymjy.bean;

/**
 * Response of one recorded textbook work of the member, with its chapter, score and teacher.
 */
public class MyTextBookInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int course_id;
        private int chapter_id;
        /**
         * Video URL of the recorded work.
         */
        private String full_work;
        /**
         * 0 to 100.
         */
        private float score;
        private String create_time_text;
        /**
         * Null when the chapter is gone.
         */
        private ChapterBean chapter;
        /**
         * Only the teacher's name and avatar are carried.
         */
        private MemberBean member;

        public int getCourse_id() {
            return course_id;
        }

        public int getChapter_id() {
            return chapter_id;
        }

        public String getFull_work() {
            return full_work;
        }

        public float getScore() {
            return score;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public ChapterBean getChapter() {
            return chapter;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class ChapterBean {

            private String title;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }

        /**
         * The teacher.
         */
        public static class MemberBean {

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
