/*
 * Serves both the unread counters and the notice rows with one shape; either part is null when a
 * response leaves it out. Rows mix notices and announcements, told apart by is_notice, and
 * read_time tells read rows from unread ones.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Notice/new and of the notice list: unread counts and notice rows.
 */
public class MyNoticeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unread notices and announcements are counted apart, so each kind can be shown with its
         * own number.
         */
        private UnreadBean unread;
        private List<ListBean> list;

        public UnreadBean getUnread() {
            return unread;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Unread counts.
         */
        public static class UnreadBean {

            private int notice;
            private int announcement;

            public int getNotice() {
                return notice;
            }

            public int getAnnouncement() {
                return announcement;
            }
        }

        /**
         * One notice or announcement.
         */
        public static class ListBean {

            private int id;
            private String title;
            /**
             * Plain text for a notice, HTML for an announcement.
             */
            private String content;
            private String create_time_text;
            /**
             * Picks how content is shown: true means plain text, false means HTML to be rendered.
             */
            private boolean is_notice;
            /**
             * Seconds since the epoch; 0 while unread.
             */
            private int read_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }

            public boolean isIs_notice() {
                return is_notice;
            }

            public int getRead_time() {
                return read_time;
            }
        }
    }
}
