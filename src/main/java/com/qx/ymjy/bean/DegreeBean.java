/*
 * Maps a paged degree listing: the outer data object wraps a second data list. Each entry
 * describes one school place, with its school, grade label, monthly price and date range. Every
 * nested level implements Serializable so an entry can be put in an Intent. Serializing one
 * DataBean only needs its own String and int fields.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the degree (学位) list (paged): data.data holds the school places. One travels in an
 * Intent to the school and order screens, hence Serializable.
 */
public class DegreeBean implements Serializable {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private int id;
            private int school_id;
            private String school_name;
            private String grade_text;
            /**
             * Price per month.
             */
            private String price;
            private String start_date;
            private String end_date;

            public int getId() {
                return id;
            }

            public int getSchool_id() {
                return school_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public String getGrade_text() {
                return grade_text;
            }

            /**
             * Returned as text, so a caller that multiplies it by a number of months must parse it
             * first.
             */
            public String getPrice() {
                return price;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }
        }
    }
}
