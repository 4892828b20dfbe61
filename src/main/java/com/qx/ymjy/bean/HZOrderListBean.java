package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the tutoring (互助) order list, one page of orders under data.data.
 */
public class HZOrderListBean {

    /**
     * The orders sit two levels down, at data.data.
     */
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
            private int status;
            private int refund_status;
            private String refund_status_text;
            /**
             * Seconds since the epoch.
             */
            private int create_time;
            /**
             * The total is text, shown as sent.
             */
            private String total_amount;
            /**
             * The teacher object travels on to the comment screen, so it is the shared Serializable
             * shape.
             */
            private HzBaseTeacherBean teacher;
            /**
             * Only the date and time texts are carried here; the courses and the address come from
             * the detail response.
             */
            private List<TimePeriodBean> time_period;

            public int getId() {
                return id;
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

            public int getCreate_time() {
                return create_time;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public HzBaseTeacherBean getTeacher() {
                return teacher;
            }

            public List<TimePeriodBean> getTime_period() {
                return time_period;
            }

            /**
             * One booked date with its time slots.
             */
            public static class TimePeriodBean {

                private String date;
                private List<String> time;

                public String getDate() {
                    return date;
                }

                public List<String> getTime() {
                    return time;
                }
            }
        }
    }
}
