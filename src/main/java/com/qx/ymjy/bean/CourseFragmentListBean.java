/*
 * Holds the course groups in one response with no page object: data is the group list itself, and
 * each group carries a name, a description and its own list of courses. A caller loops over
 * getData() and then over getList() on each group. Only getters exist; an unassigned field keeps
 * null, 0 or false.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Course/indexGroupList: course groups, each with its courses.
 */
public class CourseFragmentListBean {

    /**
     * Null if never assigned, so check it before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String description;
        /**
         * Courses of this group; null if never assigned.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String description;
            private String full_cover_image;
            /**
             * Read through isIs_buy(), which follows the field name as it stands.
             */
            private boolean is_buy;
            /**
             * 2 is free.
             */
            private int buy_type;
            private String current_price;
            /**
             * Prices stay as text, so comparing them needs parsing first.
             */
            private String source_price;

            public int getId() {
                return id;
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

            public boolean isIs_buy() {
                return is_buy;
            }

            public int getBuy_type() {
                return buy_type;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public String getSource_price() {
                return source_price;
            }
        }
    }
}
