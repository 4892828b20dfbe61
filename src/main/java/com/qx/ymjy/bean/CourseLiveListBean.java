/*
 * Holds one page of live courses: the response wraps a page object whose data list holds the
 * courses. Each course carries its advisor's name and avatar and its live status as both a code
 * and a text. Only getters exist; an unassigned field keeps null, 0 or false.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the live course list (Course/index type 2, paged): data.data holds the courses.
 */
public class CourseLiveListBean {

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
            private String title;
            private String full_cover_image;
            private String advisor_name;
            /**
             * Avatar URL of the advisor, shown beside advisor_name.
             */
            private String advisor_avatar;
            /**
             * 3 is ended.
             */
            private int video_status;
            /**
             * Ready-made text for video_status, so the client need not map each code itself.
             */
            private String video_status_text;
            private boolean is_buy;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFull_cover_image() {
                return full_cover_image;
            }

            public String getAdvisor_name() {
                return advisor_name;
            }

            public String getAdvisor_avatar() {
                return advisor_avatar;
            }

            public int getVideo_status() {
                return video_status;
            }

            public String getVideo_status_text() {
                return video_status_text;
            }

            /**
             * Named getIs_buy rather than isIs_buy, so callers must use this exact name.
             */
            public boolean getIs_buy() {
                return is_buy;
            }
        }
    }
}
