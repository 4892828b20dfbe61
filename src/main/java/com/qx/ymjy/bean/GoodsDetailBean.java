/*
 * Carries one product page. DataBeanX holds the product's text, price, freight, HTML content,
 * images and collected flag, a comment summary and the SKU list. SkuValueBean is the one type
 * built or changed in code: setters for id, product_id, spec, price and image let a caller create
 * or adjust an SKU. skuName and buyNum hold the title to show and the quantity as local state. The
 * chosen SKUs are serialized into an Intent, so every level down to MemberBean implements
 * Serializable.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the goods detail: the goods with its first comments and its SKUs. Chosen SKUs travel
 * in a list extra to EnterGoodsOrderActivity, hence Serializable.
 */
public class GoodsDetailBean implements Serializable {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        private int id;
        private String title;
        private String description;
        private String price;
        private String sell_point;
        /**
         * "0" when shipping is free.
         */
        private String freight;
        /**
         * HTML text.
         */
        private String content;
        private String full_cover_image;
        /**
         * Image URLs joined by commas.
         */
        private String full_banner_images;
        private boolean is_collect;
        private CommentBean comment;
        private List<SkuValueBean> sku_value;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getSell_point() {
            return sell_point;
        }

        /**
         * Free shipping comes as the string "0", so test it with "0".equals(freight), not ==,
         * which compares references.
         */
        public String getFreight() {
            return freight;
        }

        public String getContent() {
            return content;
        }

        public String getFull_cover_image() {
            return full_cover_image;
        }

        /**
         * Split on "," to get the banner list: "a.jpg,b.jpg" gives two images, and an empty string
         * gives one empty entry.
         */
        public String getFull_banner_images() {
            return full_banner_images;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<SkuValueBean> getSku_value() {
            return sku_value;
        }

        public static class CommentBean implements Serializable {

            /**
             * total is the full comment count while data holds only the first comments, so total
             * can be larger than data.size().
             */
            private int total;
            private List<DataBean> data;

            public int getTotal() {
                return total;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean implements Serializable {

                /**
                 * Stars come in as an int here, unlike the text score that GoodsCommentsCommitBean
                 * sends.
                 */
                private int score;
                private String content;
                private MemberBean member;

                public int getScore() {
                    return score;
                }

                public String getContent() {
                    return content;
                }

                public MemberBean getMember() {
                    return member;
                }

                public static class MemberBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }

        public static class SkuValueBean implements Serializable {

            private int id;
            private int product_id;
            private String spec;
            private String price;
            private String description;
            private String full_image;
            /**
             * Only read here; nothing in this class ties buyNum to stock, so any cap on the
             * quantity is up to the caller.
             */
            private int stock;
            /**
             * Local state: the goods title shown with the SKU.
             */
            private String skuName;
            /**
             * Local state: number to buy.
             */
            private int buyNum;

            /**
             * Setters exist for only some response fields; description and stock have none, so an
             * SKU built through setters keeps description null and stock 0.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setFull_image(String full_image) {
                this.full_image = full_image;
            }

            public int getId() {
                return id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getSpec() {
                return spec;
            }

            public String getPrice() {
                return price;
            }

            public String getDescription() {
                return description;
            }

            public String getFull_image() {
                return full_image;
            }

            public int getStock() {
                return stock;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public int getBuyNum() {
                return buyNum;
            }

            /**
             * Starts at 0 for each deserialized SKU and is carried along when the SKU is
             * serialized.
             */
            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }
        }
    }
}
