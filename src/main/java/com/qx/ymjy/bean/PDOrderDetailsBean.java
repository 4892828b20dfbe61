/*
 * Holds one accompanying order in full: its status and refund state, times, amount, the child and
 * parent details, the chosen school and the teacher. Times come in two forms, raw epoch seconds
 * for create_time and expire_time and ready text for the pay and close times, so countdowns use
 * the numbers and labels use the text. The teacher is the shared PdBaseTeacherBean rather than a
 * nested class.
 */
package com.qx.ymjy.bean;

/**
 * Response of one accompanying (陪读) order with teacher, school and child.
 */
public class PDOrderDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int teacher_id;
        private int status;
        /**
         * refund_status is the number to branch on, while refund_status_text is its ready-made
         * label.
         */
        private int refund_status;
        private String refund_status_text;
        /**
         * Seconds since the epoch; the payment deadline.
         */
        private int expire_time;
        /**
         * Seconds since the epoch.
         */
        private int create_time;
        private String end_date;
        /**
         * Booked months as comma-separated text, as in the list row's ym.
         */
        private String ym;
        private String pay_time_text;
        private String close_time_text;
        /**
         * Amounts arrive as strings, so parse them, for example with BigDecimal, before any
         * arithmetic.
         */
        private String total_amount;
        private String child_name;
        /**
         * 1 is a boy.
         */
        private int child_sex;
        /**
         * There is no age field here, so any age must be worked out from this text.
         */
        private String child_birthday;
        private String parent_name;
        private String mobile;
        private String order_no;
        /**
         * Null when no school was chosen.
         */
        private DegreeBean degree;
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

        public int getExpire_time() {
            return expire_time;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getYm() {
            return ym;
        }

        public String getPay_time_text() {
            return pay_time_text;
        }

        public String getClose_time_text() {
            return close_time_text;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getChild_name() {
            return child_name;
        }

        public int getChild_sex() {
            return child_sex;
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

        public PdBaseTeacherBean getTeacher() {
            return teacher;
        }

        /**
         * The chosen school.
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
    }
}
