/*
 * Holds one school-place order as read-only nested data: status, times, amounts, booked months,
 * child and parent details, the school under degree, and an optional accompanying order. Times
 * come in two forms. expire_time and create_time are epoch seconds held in ints, while
 * pay_time_text and close_time_text arrive as ready text. Amounts stay Strings, so they keep the
 * response's decimals without float rounding.
 */
package com.qx.ymjy.bean;

/**
 * Response of one school-place (学位) order, with the school, child, and the accompanying order if
 * any.
 */
public class XWOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        /**
         * Seconds since the epoch; the payment deadline.
         */
        private int expire_time;
        /**
         * Seconds since the epoch.
         */
        private int create_time;
        private String pay_time_text;
        private String close_time_text;
        private String price;
        private String total_amount;
        /**
         * Booked months, comma-separated.
         */
        private String ym;
        private String child_name;
        private String child_sex_text;
        private String child_birthday;
        private String parent_name;
        private String mobile;
        private String order_no;
        private DegreeBean degree;
        /**
         * Null when no teacher was booked with the place.
         */
        private AccompanyOrderInfoBean accompany_order_info;

        public int getStatus() {
            return status;
        }

        /**
         * Multiply by 1000L before comparing with System.currentTimeMillis or building a Date.
         * With an int 1000 the product overflows: 1700000000 * 1000 wraps, while 1700000000 *
         * 1000L gives 1700000000000 ms. Time left to pay is that value minus the current millis.
         */
        public int getExpire_time() {
            return expire_time;
        }

        /**
         * Same unit as expire_time, so convert it with 1000L in the same way.
         */
        public int getCreate_time() {
            return create_time;
        }

        public String getPay_time_text() {
            return pay_time_text;
        }

        public String getClose_time_text() {
            return close_time_text;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        /**
         * Split on commas to get each month, so a value with two commas yields three entries. An
         * empty string split on commas still yields one empty entry, so test for empty first.
         */
        public String getYm() {
            return ym;
        }

        public String getChild_name() {
            return child_name;
        }

        public String getChild_sex_text() {
            return child_sex_text;
        }

        public String getChild_birthday() {
            return child_birthday;
        }

        public String getParent_name() {
            return parent_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrder_no() {
            return order_no;
        }

        public DegreeBean getDegree() {
            return degree;
        }

        /**
         * Guard this before calling getTeacher(), or an order with no teacher throws a
         * NullPointerException.
         */
        public AccompanyOrderInfoBean getAccompany_order_info() {
            return accompany_order_info;
        }

        /**
         * The school.
         */
        public static class DegreeBean {

            private String school_name;
            private String grade_text;

            public String getSchool_name() {
                return school_name;
            }

            public String getGrade_text() {
                return grade_text;
            }
        }

        /**
         * The accompanying order booked with the place.
         */
        public static class AccompanyOrderInfoBean {

            private PdBaseTeacherBean teacher;

            public PdBaseTeacherBean getTeacher() {
                return teacher;
            }
        }
    }
}
