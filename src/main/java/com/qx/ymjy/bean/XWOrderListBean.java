/*
 * Holds one page of school-place orders under data.data. Each row carries its id, status, creation
 * time in epoch seconds, total amount as text, booked months as a comma-separated string, and its
 * school's name. Unlike the word-card page, this response has no total count, so the page size is
 * the only signal of how much came back.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the school-place (学位) order list, one page under data.data.
 */
public class XWOrderListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            // Stays null if the response omits the list, so check before iterating.
            return data;
        }

        /**
         * One order row.
         */
        public static class DataBean {

            private int id;
            private int status;
            /**
             * Seconds since the epoch.
             */
            private int create_time;
            private String total_amount;
            /**
             * Booked months, comma-separated.
             */
            private String ym;
            private DegreeBean degree;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Epoch seconds in an int. Multiply by 1000L for milliseconds, so 1600000000 becomes
             * 1600000000000, and the long factor avoids int overflow.
             */
            public int getCreate_time() {
                return create_time;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            /**
             * Split on commas as in the detail response, and test for empty first, since splitting
             * an empty string gives one empty entry.
             */
            public String getYm() {
                return ym;
            }

            public DegreeBean getDegree() {
                return degree;
            }

            /**
             * The school.
             */
            public static class DegreeBean {

                private String school_name;

                public String getSchool_name() {
                    return school_name;
                }
            }
        }
    }
}
