/*
 * Groups one search result into five lists under DataBean, with msg kept beside it at the top
 * level. Live and video results share the VideoCourse type, while goods, teachers and experts each
 * have their own nested class. A list that is never set stays null.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the home search: result lists per kind.
 */
public class SearchDataBean {

    /**
     * msg sits outside data, so it can be read even when data is null.
     */
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both course lists use VideoCourse, so a live entry and a video entry differ only in
         * which list holds them, not in any field.
         */
        private List<VideoCourse> live_course_list;
        private List<VideoCourse> video_course_list;
        private List<Product> product_list;
        private List<Teacher> teacher_list;
        private List<Doctor> doctor_list;

        public List<VideoCourse> getLive_course_list() {
            return live_course_list;
        }

        public List<VideoCourse> getVideo_course_list() {
            return video_course_list;
        }

        public List<Product> getProduct_list() {
            return product_list;
        }

        public List<Teacher> getTeacher_list() {
            return teacher_list;
        }

        public List<Doctor> getDoctor_list() {
            return doctor_list;
        }
    }

    /**
     * One live or video course.
     */
    public static class VideoCourse {

        private int id;
        private String title;
        private String description;
        private String full_cover_image;
        /**
         * Prices stay as text, so a value such as 19.90 keeps its trailing zero when shown; any
         * arithmetic needs parsing first.
         */
        private String current_price;
        private String source_price;
        private String buy_type_text;
        /**
         * Start of a live, in milliseconds.
         */
        private long create_time;
        /**
         * End of a live, in milliseconds.
         */
        private long update_time;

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

        public String getCurrent_price() {
            return current_price;
        }

        public String getSource_price() {
            return source_price;
        }

        public String getBuy_type_text() {
            return buy_type_text;
        }

        /**
         * A long is needed here because an int holds at most 2147483647 ms, about 24.8 days, so
         * epoch milliseconds would overflow it.
         */
        public long getCreate_time() {
            return create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }
    }

    /**
     * One goods item.
     */
    public static class Product {

        private int id;
        private String title;
        private String full_cover_image;
        private String price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFull_cover_image() {
            return full_cover_image;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * One teacher; type 5 is a tutoring (互助) teacher.
     */
    public static class Teacher {

        private int id;
        /**
         * type is a plain int with no constants defined for it; only the value 5 has a stated
         * meaning, and other values pass through unchecked.
         */
        private int type;
        private String name;
        private String full_avatar;
        /**
         * cost is a String like the goods price, so callers parse it before any arithmetic.
         */
        private String cost;
        /**
         * Comma-separated tags.
         */
        private String specialty_text;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getFull_avatar() {
            return full_avatar;
        }

        public String getCost() {
            return cost;
        }

        /**
         * Returns the raw comma-separated text, and splitting it is left to the caller; for
         * example, a,b gives two tags, while an empty string gives one empty tag with
         * String.split.
         */
        public String getSpecialty_text() {
            return specialty_text;
        }
    }

    /**
     * One expert.
     */
    public static class Doctor {

        private int id;
        private String name;
        private String full_avatar;
        /**
         * HTML text.
         */
        private String introduction;
        /**
         * Comma-separated tags.
         */
        private String specialty_text;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFull_avatar() {
            return full_avatar;
        }

        /**
         * Returns the HTML as stored, so it must be rendered or stripped before it is shown as
         * plain text.
         */
        public String getIntroduction() {
            return introduction;
        }

        public String getSpecialty_text() {
            return specialty_text;
        }
    }
}
