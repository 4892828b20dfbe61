/*
 * Maps a paged goods listing: the outer data wraps a list with one entry per product. Each entry
 * gives the id, title, description, price and cover image URL, all read through getters.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the goods list (paged): data.data holds the goods.
 */
public class GoodsBean {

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
            private String title;
            private String description;
            /**
             * Price is kept as the response's text and is null if the key is absent, so parse or
             * show it with that in mind.
             */
            private String price;
            private String full_cover_image;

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

            public String getFull_cover_image() {
                return full_cover_image;
            }
        }
    }
}
