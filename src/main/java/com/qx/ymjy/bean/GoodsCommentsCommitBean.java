package com.qx.ymjy.bean;

import java.util.List;

/**
 * One goods comment written by GoodsCommentsActivity and sent as JSON in comment_info.
 */
public class GoodsCommentsCommitBean {

    /**
     * Ties the comment to one order item, not to the goods as a whole.
     */
    private int product_order_item_id;
    private String content;
    /**
     * Stars rounded up, as text (e.g. "4.0").
     */
    private String score;
    /**
     * Sent as given inside the comment_info JSON.
     */
    private List<String> images;

    public void setProduct_order_item_id(int product_order_item_id) {
        this.product_order_item_id = product_order_item_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The stars rounded up, as text: 3.5 stars is sent as "4.0".
     */
    public void setScore(String score) {
        this.score = score;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
