/*
 * Models the live schedule as a two-level list. data holds one DataBean per date string, and each
 * DataBean's list holds that day's lessons with teacher, status flags and start and end times.
 * Values only flow out through getters. Keys missing from the response leave ints and longs at 0
 * and references null.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the live schedule: one entry per date, each with the lessons of that day.
 */
public class DateCourseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        /**
         * Null if the date entry has no list key.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int chapter_id;
            private String chapter_title;
            /**
             * 1 is live now.
             */
            private int live_status;
            /**
             * 1 when a reminder is set.
             */
            private int notice_mark;
            private String teacher_name;
            private String teacher_avatar;
            /**
             * Epoch seconds.
             */
            private long start_time;
            /**
             * Epoch seconds.
             */
            private long end_time;

            public int getChapter_id() {
                return chapter_id;
            }

            public String getChapter_title() {
                return chapter_title;
            }

            public int getLive_status() {
                return live_status;
            }

            /**
             * Returned as a raw int, so a caller tests notice_mark == 1 rather than reading a
             * boolean.
             */
            public int getNotice_mark() {
                return notice_mark;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTeacher_avatar() {
                return teacher_avatar;
            }

            /**
             * Seconds, so multiply by 1000 before building a java.util.Date; 1700000000 becomes
             * 1700000000000 ms.
             */
            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }
        }
    }
}
