/*
 * Holds one page of recorded textbook works under data.data. Each row pairs its id and creation
 * time with three small nested objects, giving the textbook thumbnail, the course title and the
 * chapter title; any of those objects is null when absent, so check each one before calling its
 * getter.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the member's recorded textbook works, one page under data.data.
 */
public class MyTextbookListBean {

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
         * One recorded work.
         */
        public static class DataBean {

            private int id;
            /**
             * Seconds since the epoch.
             */
            private int create_time;
            /**
             * Three separate one-field classes keep each nested title apart, so a missing course
             * leaves the chapter title readable.
             */
            private TextbookBean textbook;
            private CourseBean course;
            private ChapterBean chapter;

            public int getId() {
                return id;
            }

            public int getCreate_time() {
                return create_time;
            }

            public TextbookBean getTextbook() {
                return textbook;
            }

            public CourseBean getCourse() {
                return course;
            }

            public ChapterBean getChapter() {
                return chapter;
            }

            public static class TextbookBean {

                private String thumb;

                public String getThumb() {
                    return thumb;
                }
            }

            public static class CourseBean {

                private String title;

                public String getTitle() {
                    return title;
                }
            }

            public static class ChapterBean {

                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
