/*
 * Models one page of cart lines: the top-level data object holds a list, also named data, of
 * DataBean lines, each pairing a quantity with a product title and an optional SKU. number and
 * checked are the only fields with setters, so the quantity and the selection can change locally
 * while the rest stays as received.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the shopping cart list, one page under data.data.
 */
public class ShopCartBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One cart line.
         */
        public static class DataBean {

            private int id;
            /**
             * setNumber changes only this local object; nothing in this class sends the new count
             * anywhere.
             */
            private int number;
            private ProductBean product;
            /**
             * Null when the goods item has no SKU.
             */
            private ProductSkuBean product_sku;
            /**
             * Local selection flag, set by the cart screen.
             */
            private boolean checked;

            public int getId() {
                return id;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            public ProductBean getProduct() {
                return product;
            }

            public ProductSkuBean getProduct_sku() {
                return product_sku;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * ProductBean carries only the title; the image, spec and price of a line come from
             * ProductSkuBean.
             */
            public static class ProductBean {

                private String title;

                public String getTitle() {
                    return title;
                }
            }

            /**
             * The chosen SKU.
             */
            public static class ProductSkuBean {

                private int id;
                private int product_id;

                private String spec;
                /**
                 * Unit price as text, used in BigDecimal arithmetic.
                 */
                private String price;
                private String full_image;

                public int getId() {
                    return id;
                }

                public int getProduct_id() {
                    return product_id;
                }

                public String getSpec() {
                    return spec;
                }

                /**
                 * Parsing with new BigDecimal keeps exact cents, for example 12.50 times 3 gives
                 * 37.50, where a double can drift; new BigDecimal(null) throws
                 * NullPointerException.
                 */
                public String getPrice() {
                    return price;
                }

                public String getFull_image() {
                    return full_image;
                }
            }
        }
    }
}
