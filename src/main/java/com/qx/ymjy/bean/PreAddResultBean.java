/*
 * Holds the figures a goods order pre-check returns: deductions from points and coupon, freight
 * and the total. Money values come as strings, so parse them before adding or comparing.
 */
package com.qx.ymjy.bean;

/**
 * Response of the goods order pre-check: totals with coupon and points deductions and freight.
 */
public class PreAddResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A count of points, not money; score_amount gives its money value.
         */
        private int use_score;
        private String score_amount;
        private String coupon_amount;
        private String total_amount;
        private String freight_amount;

        public int getUse_score() {
            return use_score;
        }

        public String getScore_amount() {
            return score_amount;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getFreight_amount() {
            return freight_amount;
        }
    }
}
