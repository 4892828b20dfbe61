package com.qx.ymjy.bean;

/**
 * Response of shop_cart/cart_num: the cart badge numbers.
 */
public class ShopCartNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both values are ints, so an absent value reads as 0.
         */
        private int total;
        /**
         * The number shown on the badge.
         */
        private int type;

        public int getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }
    }
}
