/*
 * Models one accompanying teacher in a tree rooted at DataBeanX: profile fields, a CommentBean
 * with its list of comments, and a list of Selected years, each holding MonthsBean months. Every
 * nested class implements Serializable so the whole tree can be put in an Intent; adding a nested
 * type that is not Serializable would make that fail at runtime with NotSerializableException. The
 * month is_choose flag is the only field with a setter, so picking months changes this object, and
 * the picks travel with it when it is passed on.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the accompanying (陪读) teacher details: profile, comments and the bookable months; the
 * whole response travels in Intents to the booking screens.
 */
public class TeacherDetailBean implements Serializable {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        private int id;
        /**
         * city_id is a plain int, so it reads as 0 when it is not set.
         */
        private int city_id;
        private String name;
        private String full_avatar;
        private String job_title;
        /**
         * HTML text.
         */
        private String introduction;
        /**
         * Price per month as text, used in BigDecimal arithmetic.
         */
        private String cost;
        private int teaching_age;
        private int teaching_duration;
        /**
         * Comma-separated tags.
         */
        private String specialty_text;
        /**
         * is_collect has no setter, so it keeps the value it was filled with; a change made on the
         * page is not written back here.
         */
        private boolean is_collect;
        private CommentBean comment;
        private List<Selected> selected;

        public int getId() {
            return id;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getName() {
            return name;
        }

        public String getFull_avatar() {
            return full_avatar;
        }

        public String getJob_title() {
            return job_title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCost() {
            return cost;
        }

        public int getTeaching_age() {
            return teaching_age;
        }

        public int getTeaching_duration() {
            return teaching_duration;
        }

        public String getSpecialty_text() {
            return specialty_text;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<Selected> getSelected() {
            return selected;
        }

        public static class CommentBean implements Serializable {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One comment.
             */
            public static class DataBean implements Serializable {

                private MemberBean member;
                /**
                 * score is a float, so a fractional score such as 4.5 is kept, while
                 * create_time_text is already text and is shown as given.
                 */
                private float score;
                private String content;
                private String create_time_text;

                public MemberBean getMember() {
                    return member;
                }

                public float getScore() {
                    return score;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time_text() {
                    return create_time_text;
                }

                public static class MemberBean implements Serializable {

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

        /**
         * One year with its bookable months.
         */
        public static class Selected implements Serializable {

            /**
             * Months are grouped under their year, so a range that runs into the next year spans
             * two Selected entries.
             */
            private int year;
            private List<MonthsBean> months;

            public int getYear() {
                return year;
            }

            public List<MonthsBean> getMonths() {
                return months;
            }

            public static class MonthsBean implements Serializable {

                private int month;
                /**
                 * Year and month text sent with the order.
                 */
                private String ym;
                /**
                 * is_can_select has no setter and keeps the value it was filled with, while
                 * is_choose is changed through setIs_choose; the class does not tie the two
                 * together.
                 */
                private boolean is_can_select;
                /**
                 * Local selection flag, set by the page.
                 */
                private boolean is_choose;

                public int getMonth() {
                    return month;
                }

                public String getYm() {
                    return ym;
                }

                public boolean isIs_can_select() {
                    return is_can_select;
                }

                public boolean isIs_choose() {
                    return is_choose;
                }

                /**
                 * Mutates this month in place, so every holder of the same list sees the new
                 * value.
                 */
                public void setIs_choose(boolean is_choose) {
                    this.is_choose = is_choose;
                }
            }
        }
    }
}
