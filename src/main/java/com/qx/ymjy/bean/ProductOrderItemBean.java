/*
 * Models one line of a product order: its ids, unit price, quantity and amounts, shipping data,
 * refund state, and a nested snapshot of the product's title, description, images and spec. Each
 * field is a plain value with a getter and setter and no logic, so nothing here checks that price,
 * number and total_amount agree. Statuses come in pairs of an int code and a text form, set
 * independently. Both this class and the nested ProductDetailsBean are Serializable, which lets
 * the whole item, snapshot included, go through Java serialization.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;

/**
 * 描述:商品订单item
 */
public class ProductOrderItemBean implements Serializable {

    private String bill_company;
    private String bill_company_text;
    /**
     * This and total_amount, coupon_amount and score_amount are Strings, so they must be parsed
     * before any sum or comparison. This class never computes one from another.
     */
    private String price;
    private int product_id;
    private int id;
    private int product_order_id;
    private int number;
    private String total_amount;
    /**
     * Null when unset, so check it before reading the title or images through the nested getters.
     */
    private ProductDetailsBean product_details;
    /**
     * A long, unlike the other numeric fields, so values beyond int range fit; the unit is not set
     * by this class.
     */
    private long bill_time;
    private String bill_number;
    private String delivery_status_text;
    /**
     * The code and delivery_status_text are separate fields, so updating one leaves the other
     * stale unless both are set together.
     */
    private int delivery_status;
    private String refund_status_text;
    /**
     * A boolean named without underscores, so its getter is isCanRefund rather than getCanRefund.
     * It is stored as given and not derived from refund_status.
     */
    private boolean canRefund;
    private String coupon_amount;
    private String score_amount;
    private int refund_status;
    /**
     * Typed as Object, so no shape is fixed here, and callers must check the runtime type before
     * casting it.
     */
    private Object refund_detail;

    public String getBill_company() {
        return bill_company;
    }

    public void setBill_company(String bill_company) {
        this.bill_company = bill_company;
    }

    public long getBill_time() {
        return bill_time;
    }

    public void setBill_time(long bill_time) {
        this.bill_time = bill_time;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getDelivery_status_text() {
        return delivery_status_text;
    }

    public void setDelivery_status_text(String delivery_status_text) {
        this.delivery_status_text = delivery_status_text;
    }

    public String getBill_company_text() {
        return bill_company_text;
    }

    public void setBill_company_text(String bill_company_text) {
        this.bill_company_text = bill_company_text;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProduct_order_id() {
        return product_order_id;
    }

    public void setProduct_order_id(int product_order_id) {
        this.product_order_id = product_order_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getScore_amount() {
        return score_amount;
    }

    public void setScore_amount(String score_amount) {
        this.score_amount = score_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public ProductDetailsBean getProduct_details() {
        return product_details;
    }

    public void setProduct_details(ProductDetailsBean product_details) {
        this.product_details = product_details;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public Object getRefund_detail() {
        return refund_detail;
    }

    public void setRefund_detail(Object refund_detail) {
        this.refund_detail = refund_detail;
    }

    public String getRefund_status_text() {
        return refund_status_text;
    }

    public void setRefund_status_text(String refund_status_text) {
        this.refund_status_text = refund_status_text;
    }

    /**
     * Serializable is required because the outer item holds it in a non-transient field, so Java
     * serialization of the item would fail without it.
     */
    public static class ProductDetailsBean implements Serializable {

        private String title;
        private String description;
        private String image;
        private String full_image;
        private String spec;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFull_image() {
            return full_image;
        }

        public void setFull_image(String full_image) {
            this.full_image = full_image;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
