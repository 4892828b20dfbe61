/*
 * Holds the parsed detail of one goods order: an outer object whose data field carries the order's
 * status, order numbers, times, money amounts, delivery address and goods lines. The class has no
 * setters or constructor, so the fields can only be filled reflectively when the JSON is read, by
 * matching the snake_case field names, and are read back through getters. Goods lines use
 * ProductOrderItemBean, the type the goods order list also uses, so code that reads one line works
 * for either response.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the goods order detail: the order, its address and its goods lines.
 */
public class GoodsOrderInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * The numeric status and status_text arrive as two separate fields, and nothing here keeps
         * them in step.
         */
        private int status;
        private String status_text;
        private String order_no;
        private String logistics_order_no;
        private String get_score;
        /**
         * Epoch seconds.
         */
        private long create_time;
        /**
         * Payment deadline, epoch seconds.
         */
        private long expire_time;
        /**
         * These four times are text, unlike create_time and expire_time, which are numeric
         * seconds; any of them left out of the response stays null.
         */
        private String pay_time_text;
        private String delivery_time_text;
        private String receipt_time_text;
        private String close_time_text;
        /**
         * All five money amounts are text, so they keep the decimal form the server sent; convert
         * them, for example with BigDecimal, before adding or comparing.
         */
        private String amount;
        private String freight_amount;
        private String score_amount;
        private String coupon_amount;
        private String total_amount;
        private AddressBean address;
        private List<ProductOrderItemBean> product_order_item;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getLogistics_order_no() {
            return logistics_order_no;
        }

        public String getGet_score() {
            return get_score;
        }

        /**
         * The value is in seconds, so multiply it by 1000 before building a java.util.Date;
         * otherwise 1,600,000,000 would be read as about 18 days after the epoch.
         */
        public long getCreate_time() {
            return create_time;
        }

        /**
         * The time left to pay is this value minus the current time in seconds. With an
         * expire_time of 1000 and a clock at 400, that leaves 600 seconds, or ten minutes. Java
         * clocks give milliseconds, so divide them by 1000 first.
         */
        public long getExpire_time() {
            return expire_time;
        }

        public String getPay_time_text() {
            return pay_time_text;
        }

        public String getDelivery_time_text() {
            return delivery_time_text;
        }

        public String getReceipt_time_text() {
            return receipt_time_text;
        }

        public String getClose_time_text() {
            return close_time_text;
        }

        public String getAmount() {
            return amount;
        }

        public String getFreight_amount() {
            return freight_amount;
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

        public AddressBean getAddress() {
            return address;
        }

        public List<ProductOrderItemBean> getProduct_order_item() {
            return product_order_item;
        }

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
    }
}
