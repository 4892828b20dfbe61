/*
 * Holds one page of comments: the response wraps a page object, whose data list holds the
 * comments, and each comment carries a nested member for its author. A caller reads the text,
 * score and images from a comment and the name and avatar through getMember(). Only getters exist;
 * an unassigned field stays null or 0.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of a paged comment list: data.data holds the comments, each with its author.
 */
public class CommentsBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Null if never assigned, so a read of getName() through it needs a null check first.
             */
            private MemberBean member;
            private String content;
            /**
             * Already formatted as display text, so no conversion from a timestamp is needed.
             */
            private String create_time_text;
            /**
             * A whole number; this class puts no limit on its range.
             */
            private int score;
            /**
             * Image URLs joined by commas.
             */
            private String full_images;

            public MemberBean getMember() {
                return member;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }

            public int getScore() {
                return score;
            }

            public String getFull_images() {
                return full_images;
            }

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
