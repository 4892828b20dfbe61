/*
 * Has the same page shape as the live list, but each video course also nests a StudyBean whose
 * learn_percent reports progress. Entries are read-only, and the study object stays null when it
 * is not set, so getStudy() must be checked before progress is read.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the member's video courses, one page under data.data, with study progress.
 */
public class StudyVideoCourseBeans {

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
         * One video course.
         */
        public static class DataBean {

            private int course_id;
            private String course_title;
            private String description;
            private String cover_image;
            private String teacher_name;
            private String teacher_avatar;
            private StudyBean study;

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getDescription() {
                return description;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTeacher_avatar() {
                return teacher_avatar;
            }

            public StudyBean getStudy() {
                return study;
            }

            public static class StudyBean {

                /**
                 * Fraction from 0 to 1.
                 */
                private double learn_percent;

                /**
                 * To show a percentage, multiply by 100: 0.375 gives 37.5, and a progress value
                 * cast with (int) (0.375 * 100) gives 37, because the cast drops the fraction.
                 */
                public double getLearn_percent() {
                    return learn_percent;
                }
            }
        }
    }
}
