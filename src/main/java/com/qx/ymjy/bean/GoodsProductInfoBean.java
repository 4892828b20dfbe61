package com.qx.ymjy.bean;

/**
 * One goods line of a goods order, sent as JSON in product_info.
 */
public class GoodsProductInfoBean {

    private int product_id;
    private int product_sku_id;
    private int number;

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_sku_id(int product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
