/*
 * Holds one page of the courses in a category: the response wraps a page object whose data list
 * holds the course entries. A caller walks getData().getData() and reads each course's id, kind,
 * pricing and cover. Only getters exist; an unassigned field keeps null or 0.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the course list of one category (paged): data.data holds the courses.
 */
public class CourseCateInfoListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Null if never assigned, so check it before looping.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            /**
             * Read as an int; this class attaches no meaning to its values.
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
            /**
             * Both prices stay as text, so showing a reduction needs parsing each into a number
             * first.
             */
            private String source_price;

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
        }
    }
}
