package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the accompanying (陪读) order list, one page under data.data.
 */
public class PDOrderBean {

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
         * One order row.
         */
        public static class DataBean {

            private int id;
            private int teacher_id;
            private int status;
            private int refund_status;
            private String refund_status_text;
            /**
             * Seconds since the epoch.
             */
            private int create_time;
            /**
             * The amount is text as received, so parse it before doing arithmetic.
             */
            private String total_amount;
            /**
             * Last day of the service, yyyy-MM-dd text.
             */
            private String end_date;
            /**
             * Booked months, comma-separated.
             */
            private String ym;
            /**
             * The teacher object travels on to the comment screen, so it is the shared Serializable
             * shape.
             */
            private PdBaseTeacherBean teacher;

            public int getId() {
                return id;
            }

            public int getTeacher_id() {
                return teacher_id;
            }

            public int getStatus() {
                return status;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public String getRefund_status_text() {
                return refund_status_text;
            }

            /**
             * Convert to milliseconds as a long, since multiplying the int by 1000 overflows.
             */
            public int getCreate_time() {
                return create_time;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            /**
             * Parse this with the yyyy-MM-dd pattern before comparing it with today.
             */
            public String getEnd_date() {
                return end_date;
            }

            /**
             * Split on commas to get each booked month. A single month gives one item with no
             * comma.
             */
            public String getYm() {
                return ym;
            }

            public PdBaseTeacherBean getTeacher() {
                return teacher;
            }
        }
    }
}
