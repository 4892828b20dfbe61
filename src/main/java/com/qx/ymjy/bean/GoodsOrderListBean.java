/*
 * Holds one page of the goods order list: data wraps a second data field with the order rows, and
 * each row carries its id, status, creation time, total and goods lines. The rows share
 * ProductOrderItemBean with the order detail response.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the goods order list (paged): data.data holds the orders with their goods lines.
 */
public class GoodsOrderListBean {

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

            private int id;
            private int status;
            /**
             * Epoch seconds.
             */
            private long create_time;
            private String total_amount;
            private String logistics_order_no;
            private List<ProductOrderItemBean> product_order_item;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The value is in seconds, so multiply it by 1000 before formatting it with Java's
             * millisecond-based date types.
             */
            public long getCreate_time() {
                return create_time;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getLogistics_order_no() {
                return logistics_order_no;
            }

            public List<ProductOrderItemBean> getProduct_order_item() {
                return product_order_item;
            }
        }
    }
}
