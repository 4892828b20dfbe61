/*
 * Holds one page of course orders: the response wraps a page object whose data list holds the
 * orders. Each order carries its status codes, amounts as text, a short course summary, an
 * optional tool order and a schedule with the expiry text. Only getters exist; an unassigned field
 * keeps null, 0 or false.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the course order list (paged): data.data holds the orders.
 */
public class CourseOrderListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Null if never assigned, so check it before looping.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            /**
             * 1 is a video course, any other value a live course.
             */
            private int type;
            /**
             * 1 unpaid, 2 paid, other values closed.
             */
            private int status;
            /**
             * Read through isCan_refund(); a flag the client only reads.
             */
            private boolean can_refund;
            /**
             * 2 under review, 3 refunding, 4 refunded, 5 refused.
             */
            private int refund_status;
            /**
             * Epoch seconds.
             */
            private long create_time;
            private String current_amount;
            /**
             * Both amounts stay as text, so parse them before any arithmetic.
             */
            private String total_amount;
            /**
             * Short course summary for the list row; null if never assigned.
             */
            private CourseBean course;
            /**
             * Null when no learning tools were ordered.
             */
            private TrainingOrderBean training_order;
            private ScheduleBean schedule;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public boolean isCan_refund() {
                return can_refund;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getCurrent_amount() {
                return current_amount;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public CourseBean getCourse() {
                return course;
            }

            public TrainingOrderBean getTraining_order() {
                return training_order;
            }

            public ScheduleBean getSchedule() {
                return schedule;
            }

            public static class CourseBean {

                private String title;
                private String description;
                private String full_cover_image;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getFull_cover_image() {
                    return full_cover_image;
                }
            }

            /**
             * Wraps the tool lines of the order.
             */
            public static class TrainingOrderBean {

                /**
                 * Null if never assigned, so check it before looping.
                 */
                private List<TrainingDetailsBean> training_details;

                public List<TrainingDetailsBean> getTraining_details() {
                    return training_details;
                }

                public static class TrainingDetailsBean {

                    /**
                     * Count as text, so summing the counts needs Integer.parseInt on each: "2" and
                     * "3" add up to 5.
                     */
                    private String number;

                    public String getNumber() {
                        return number;
                    }
                }
            }

            /**
             * Holds just the expiry text of the course.
             */
            public static class ScheduleBean {

                private String expire_to_text;

                public String getExpire_to_text() {
                    return expire_to_text;
                }
            }
        }
    }
}
