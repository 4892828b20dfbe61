/*
 * Holds one page of homework rows nested as data.data, reached through getData().getData(). Each
 * row carries its text, picture URLs, the teacher's name and avatar, and a review kept as a bare
 * Object, so any review shape can be stored and only its presence is read. There are getters and
 * no setters, so the values stay as they were filled.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the homework list (a member's or a teacher's), one page under data.data.
 */
public class MyHomeworkBean {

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
         * One handed-in homework.
         */
        public static class DataBean {

            private int id;
            private String title;
            private String content;
            /**
             * Seconds since the epoch.
             */
            private int create_time;
            /**
             * Null or empty when the homework has no pictures, so check it before indexing.
             */
            private List<String> full_image_array;
            private MemberBean member;
            /**
             * The teacher's review; only tested for null here.
             */
            private Object remark;

            public int getId() {
                return id;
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

            public MemberBean getMember() {
                return member;
            }

            public Object getRemark() {
                return remark;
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
}
