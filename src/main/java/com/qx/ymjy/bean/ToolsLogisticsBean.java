/*
 * Holds the delivery list for an order's tools as read-only nested data. The outer object wraps a
 * list of rows. Each row pairs an item's image with its state and, once shipped, a carrier and
 * tracking number. Fields have only getters, so nothing here sets them.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the delivery list of an order's tools, one row per item.
 */
public class ToolsLogisticsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One item with its delivery; state 1 not shipped, 2 shipped, 3 received.
     */
    public static class DataBean {

        /**
         * An int, so a missing key reads as 0, which is none of the three states described above.
         */
        private int state;
        private String state_text;
        private GoodsInfoBean goods_info;
        /**
         * Null before shipping.
         */
        private DeliveryInfoBean delivery_info;

        public int getState() {
            return state;
        }

        public String getState_text() {
            return state_text;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        /**
         * Check for null before reading company or number, because a row in state 1 has no
         * delivery yet.
         */
        public DeliveryInfoBean getDelivery_info() {
            return delivery_info;
        }

        public static class GoodsInfoBean {

            private String product_image;

            public String getProduct_image() {
                return product_image;
            }
        }

        public static class DeliveryInfoBean {

            private String company;
            private String number;

            public String getCompany() {
                return company;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
