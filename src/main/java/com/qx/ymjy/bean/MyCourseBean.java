package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the member's bought courses, one page under data.data, for choosing chapters of a
 * tutoring order.
 */
public class MyCourseBean {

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
         * One bought course.
         */
        public static class DataBean {

            private int course_id;
            private String course_title;
            private String description;
            private String cover_image;
            /**
             * The price is text as received, so parse it before doing arithmetic.
             */
            private String current_price;
            /**
             * The chosen chapters as display text, set by the page.
             */
            private String chapter;
            /**
             * Local selection flag, set by the page.
             */
            private boolean choose;

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getDescription() {
                return description;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public String getChapter() {
                return chapter;
            }

            /**
             * Only the page fills this, so it stays null after parsing until chapters are chosen.
             */
            public void setChapter(String chapter) {
                this.chapter = chapter;
            }

            public boolean isChoose() {
                return choose;
            }

            /**
             * This is local state only, so reloading the page loses both choose and chapter.
             */
            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
