/*
 * Holds one page of the member's live courses as a list of flat DataBean entries, each with the
 * course id, its texts and cover, and the teacher's name and avatar. All fields are read-only
 * through getters.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the member's live courses, one page under data.data.
 */
public class StudyLiveCourseBeans {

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
         * One live course.
         */
        public static class DataBean {

            private int course_id;
            private String course_title;
            private String description;
            /**
             * cover_image and teacher_avatar have no full_ prefix, unlike the image fields of
             * other responses here; this class does not fix whether they are complete addresses.
             */
            private String cover_image;
            private String teacher_name;
            private String teacher_avatar;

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
        }
    }
}
