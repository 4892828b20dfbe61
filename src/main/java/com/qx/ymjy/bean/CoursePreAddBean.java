/*
 * Holds the priced summary of a course order before it is placed. The data object carries the
 * points that can be used and each amount, all read through getters only. Callers show these
 * strings or parse them themselves. A key missing from the response leaves its string null and
 * use_score at 0.
 */
package com.qx.ymjy.bean;

/**
 * Response of course_order/preAdd: the amounts of the order about to be placed.
 */
public class CoursePreAddBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Points that can be used.
         */
        private int use_score;
        /**
         * Amounts stay as the response's text, so any sum or comparison needs a parse first, and a
         * null check when the key is absent.
         */
        private String score_amount;
        private String coupon_amount;
        private String training_amount;
        private String current_amount;
        private String total_amount;
        private String freight_amount;
        private String expire_to_text;

        public int getUse_score() {
            return use_score;
        }

        public String getScore_amount() {
            return score_amount;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getTraining_amount() {
            return training_amount;
        }

        public String getCurrent_amount() {
            return current_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getFreight_amount() {
            return freight_amount;
        }

        public String getExpire_to_text() {
            return expire_to_text;
        }
    }
}
