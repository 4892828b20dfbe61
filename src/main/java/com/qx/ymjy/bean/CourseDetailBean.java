/*
 * Holds one course with its chapters: the response wraps a DataBean of course fields and a chapter
 * list, and each chapter holds its children's titles. All three nested classes implement
 * Serializable as well, which Java serialization needs for each object reached when the course
 * data is put into an Intent. Chapters are the only part with setters: choose and infoIsShow are
 * set on the client, not read from the response. An unassigned field keeps its Java default, null,
 * 0 or false.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the course detail: the course with its chapters. The course data travels in an
 * Intent to EnterCourseOrderActivity, hence Serializable.
 */
public class CourseDetailBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The course id, distinct from the chapter ids held in chapters.
         */
        private int id;
        /**
         * 1 is a video course, any other value a live course.
         */
        private int type;
        /**
         * 2 is free.
         */
        private int buy_type;
        private String title;
        private String description;
        private String full_cover_image;
        private String current_price;
        private String source_price;
        private String sell_point;
        /**
         * HTML text.
         */
        private String content;
        /**
         * Image URLs in display order; null if never assigned.
         */
        private List<String> detail_image_array;
        /**
         * Read together with is_overdue: a bought course can still be expired.
         */
        private boolean is_buy;
        /**
         * "1" when the purchase has expired.
         */
        private String is_overdue;
        /**
         * Also a plain boolean; getIs_collect() reads it.
         */
        private boolean is_collect;
        /**
         * Null if never assigned, so check it before looping over the chapters.
         */
        private List<ChaptersBean> chapters;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getBuy_type() {
            return buy_type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getFull_cover_image() {
            return full_cover_image;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getSource_price() {
            return source_price;
        }

        public String getSell_point() {
            return sell_point;
        }

        public String getContent() {
            return content;
        }

        public List<String> getDetail_image_array() {
            return detail_image_array;
        }

        /**
         * Named getIs_buy rather than isIs_buy, so callers must use this exact name.
         */
        public boolean getIs_buy() {
            return is_buy;
        }

        public String getIs_overdue() {
            return is_overdue;
        }

        public boolean getIs_collect() {
            return is_collect;
        }

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public static class ChaptersBean implements Serializable {

            private int id;
            private String title;
            private String description;
            /**
             * Read as an int; this class attaches no meaning to its values.
             */
            private int learn_state;
            /**
             * Sub-entries shown when the chapter is unfolded; null if never assigned.
             */
            private List<ChildrenBean> children;
            /**
             * Local state: chapter picked in ClassChooseActivity.
             */
            private boolean choose;
            /**
             * Local state: children unfolded in the outline.
             */
            private boolean infoIsShow;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public int getLearn_state() {
                return learn_state;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public boolean isInfoIsShow() {
                return infoIsShow;
            }

            public void setInfoIsShow(boolean infoIsShow) {
                this.infoIsShow = infoIsShow;
            }

            /**
             * Carries only a title, enough to list the entry under its chapter.
             */
            public static class ChildrenBean implements Serializable {

                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
