package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the teacher list (tutoring or accompanying), one page under data.data.
 */
public class TeacherBean {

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
         * One teacher; passed in Intents when a teacher is picked.
         */
        public static class DataBean implements Serializable {

            /**
             * Every field is an int or a String, both Serializable, so this object can be put into
             * an Intent.
             */
            private int id;
            private String name;
            private String full_avatar;
            /**
             * Price as text, used in BigDecimal arithmetic.
             */
            private String cost;
            private int teaching_age;
            private int teaching_duration;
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
             * new BigDecimal("120.50") keeps the cents exact. A null or non-numeric cost makes
             * that constructor throw.
             */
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
        }
    }
}
