package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the coupon centre list (paged): data.data holds the coupons that can be taken.
 */
public class CouponBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Coupon id of the record.
             */
            private int id;
            /**
             * 1 is a discount (value is the percentage paid), any other value an amount off.
             */
            private int type;
            /**
             * Read together with type. With type 1 and value "85", 85 percent of the price is
             * paid. With another type and value "10", 10 is taken off.
             */
            private String value;
            /**
             * Minimum amount as text; parse it before comparing with an order total.
             */
            private String min_amount;
            /**
             * 0 when the coupon can no longer be taken.
             */
            private int can_take;
            private String end_time_text;
            private String use_range_text;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getMin_amount() {
                return min_amount;
            }

            public int getCan_take() {
                return can_take;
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
