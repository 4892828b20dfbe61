/*
 * Holds the parsed home page response: a message, plus a data object with two course lists, four
 * list wrappers and the logged-in member's study summary. Each wrapper has a single list field,
 * matching a JSON object of the form {"list": [...]}. Each wrapper reuses the row type of
 * TeacherBean, DegreeBean or DoctorBean, so its rows have the same shape as rows of those
 * responses. Fields left out of the JSON stay null, which is how a logged-out visit shows up in
 * info.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the home page data: free and recommended courses, the four teacher/school/expert
 * lists, and the member's study info.
 */
public class HomeDataBean {

    /**
     * msg is read from the top level beside data, so it is still parsed when data is absent.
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
         * Both course lists stay null if their keys are absent, so check before calling size() or
         * iterating.
         */
        private List<FreeBean> free;
        private List<RecommendBean> recommend;
        private HuZhuBean hu_zhu;
        private PeiDuBean pei_du;
        private AiXinBean ai_xin;
        private ZhuanJiaBean zhuan_jia;
        /**
         * Absent when nobody is logged in.
         */
        private InfoBean info;

        public List<FreeBean> getFree() {
            return free;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public HuZhuBean getHu_zhu() {
            return hu_zhu;
        }

        public PeiDuBean getPei_du() {
            return pei_du;
        }

        public AiXinBean getAi_xin() {
            return ai_xin;
        }

        public ZhuanJiaBean getZhuan_jia() {
            return zhuan_jia;
        }

        /**
         * This returns null for a logged-out visit, so check it before reading the avatar, learn
         * days or last lesson.
         */
        public InfoBean getInfo() {
            return info;
        }

        /**
         * One free course.
         */
        public static class FreeBean {

            private int id;
            private String title;
            private String description;
            private String cover_image;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCover_image() {
                return cover_image;
            }
        }

        /**
         * One recommended course; type 2 is a live course.
         */
        public static class RecommendBean {

            private int id;
            /**
             * Compare with 2 to tell a live course from the others; no other type value has a
             * meaning here.
             */
            private int type;
            private String title;
            private String description;
            private String cover_image;
            /**
             * Both prices are text, so parse them, for example with BigDecimal, before comparing
             * current_price with source_price.
             */
            private String current_price;
            private String source_price;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public String getSource_price() {
                return source_price;
            }
        }

        /**
         * Tutoring (互助) teachers.
         */
        public static class HuZhuBean {

            /**
             * This list has the same element type as PeiDuBean's list, so code for one list can
             * take the other.
             */
            private List<TeacherBean.DataBeanX.DataBean> list;

            public List<TeacherBean.DataBeanX.DataBean> getList() {
                return list;
            }
        }

        /**
         * Accompanying (陪读) teachers.
         */
        public static class PeiDuBean {

            private List<TeacherBean.DataBeanX.DataBean> list;

            public List<TeacherBean.DataBeanX.DataBean> getList() {
                return list;
            }
        }

        /**
         * Schools (爱心学位).
         */
        public static class AiXinBean {

            /**
             * The element type is DegreeBean's row, not a teacher row, so code written for teacher
             * lists cannot take these items.
             */
            private List<DegreeBean.DataBeanX.DataBean> list;

            public List<DegreeBean.DataBeanX.DataBean> getList() {
                return list;
            }
        }

        /**
         * Experts.
         */
        public static class ZhuanJiaBean {

            private List<DoctorBean.DataBeanX.DataBean> list;

            public List<DoctorBean.DataBeanX.DataBean> getList() {
                return list;
            }
        }

        /**
         * The logged-in member's study summary.
         */
        public static class InfoBean {

            private String full_avatar;
            /**
             * A missing key leaves 0 days.
             */
            private int learn_days;
            /**
             * Absent when the member has not studied yet.
             */
            private LastLearnBean last_learn;

            public String getFull_avatar() {
                return full_avatar;
            }

            public int getLearn_days() {
                return learn_days;
            }

            /**
             * This is null until the member has studied, even when info itself is present, so
             * check both levels before reading the title.
             */
            public LastLearnBean getLast_learn() {
                return last_learn;
            }

            public static class LastLearnBean {

                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
