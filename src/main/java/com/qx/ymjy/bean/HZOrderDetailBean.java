package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of help_order/details: one tutoring (互助) order with its teacher, address, member,
 * courses and booked time slots.
 */
public class HZOrderDetailBean {

    /**
     * The order fields sit under the "data" key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * The refund state is kept apart from the order status, so both must be checked to tell a
         * refunded order.
         */
        private int status;
        private int refund_status;
        private String refund_status_text;
        private String pay_time_text;
        private String close_time_text;
        /**
         * Seconds since the epoch; 0 means the order has not been paid.
         */
        private int pay_time;
        /**
         * Seconds since the epoch.
         */
        private int start_time;
        /**
         * Seconds since the epoch.
         */
        private int create_time;
        /**
         * 3 means the class is held at the given street address only.
         */
        private int class_address_type;
        private String total_amount;
        private String remark;
        /**
         * The order number is text; the numeric id is kept separately.
         */
        private String order_no;
        /**
         * The teacher object travels on to the comment screen, so it is the shared Serializable
         * shape.
         */
        private HzBaseTeacherBean teacher;
        private AddressBean address;
        private MemberBean member;
        /**
         * Each course carries its own chapter list, which is used only for its titles.
         */
        private List<CourseInfoBean> course_info;
        /**
         * The slots arrive already grouped by date, with the times as plain text.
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

        public String getPay_time_text() {
            return pay_time_text;
        }

        public String getClose_time_text() {
            return close_time_text;
        }

        public int getPay_time() {
            return pay_time;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getClass_address_type() {
            return class_address_type;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getOrder_no() {
            return order_no;
        }

        public HzBaseTeacherBean getTeacher() {
            return teacher;
        }

        public AddressBean getAddress() {
            return address;
        }

        public MemberBean getMember() {
            return member;
        }

        public List<CourseInfoBean> getCourse_info() {
            return course_info;
        }

        public List<TimePeriodBean> getTime_period() {
            return time_period;
        }

        /**
         * Where the class is held; area and address may come as the text "null".
         */
        public static class AddressBean {

            private String name;
            private String mobile;
            private String area;
            private String address;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * The member who placed the order.
         */
        public static class MemberBean {

            private String name;
            private String mobile;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * One booked course with its chapters.
         */
        public static class CourseInfoBean {

            private String title;
            private String full_cover_image;
            private String current_price;
            private List<ChaptersBean> chapters;

            public String getTitle() {
                return title;
            }

            public String getFull_cover_image() {
                return full_cover_image;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public List<ChaptersBean> getChapters() {
                return chapters;
            }

            public static class ChaptersBean {

                private String title;

                public String getTitle() {
                    return title;
                }
            }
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
