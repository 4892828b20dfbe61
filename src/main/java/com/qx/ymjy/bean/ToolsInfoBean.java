/*
 * Holds a course's products as one list under DataBean, each entry giving only a title, a price
 * and a cover image. None of the fields has a setter, so nothing in this class changes them once
 * they are filled.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the goods (tools) info of a course, with its product list.
 */
public class ToolsInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProductListBean> product_list;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        /**
         * One product.
         */
        public static class ProductListBean {

            private String title;
            /**
             * price stays as text, so it is shown as received and must be parsed before any
             * arithmetic.
             */
            private String price;
            private String full_cover_image;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getFull_cover_image() {
                return full_cover_image;
            }
        }
    }
}
