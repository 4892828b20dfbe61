package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the member's coupon list (usable or not), one page under data.data with the total
 * count.
 */
public class MyCouponBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One coupon held by the member.
         */
        public static class DataBean {

            private int id;
            /**
             * 3 means used or expired.
             */
            private int status;
            private CouponTicketBean coupon_ticket;
            /**
             * Local selection flag, set by the order screens.
             */
            private boolean choose;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public CouponTicketBean getCoupon_ticket() {
                return coupon_ticket;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                // The server never sets this. The field defaults to false, so a newly parsed page
                // starts with every coupon unchosen.
                this.choose = choose;
            }

            /**
             * The coupon's terms.
             */
            public static class CouponTicketBean {

                /**
                 * 1 is a discount rate (value is the percent taken off); otherwise value is an
                 * amount off.
                 */
                private int type;
                /**
                 * For example, type 1 with value 20 on a 150 amount takes 30 off. Any other type
                 * with value 20 takes 20 off.
                 */
                private int value;
                /**
                 * Amounts are kept as text as received, so parse them before comparing them with
                 * an order total.
                 */
                private String min_amount;
                private String upper_limit;
                private String end_time_text;
                private String use_range_text;

                public int getType() {
                    return type;
                }

                public int getValue() {
                    return value;
                }

                public String getMin_amount() {
                    return min_amount;
                }

                public String getUpper_limit() {
                    return upper_limit;
                }

                public String getEnd_time_text() {
                    return end_time_text;
                }

                public String getUse_range_text() {
                    return use_range_text;
                }
            }
        }
    }
}
