/*
 * Holds one page of collected goods, nested as response, page object, collect records and then the
 * goods item inside each record. A caller walks getData().getData() and getCollect_data() to reach
 * a title, price or cover. Only getters exist; an unassigned field keeps null or 0.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Collect for type 1 (goods), paged: data.data holds the collect records.
 */
public class CollectGoodsBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Null if never assigned, so check it before looping.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * The collected item itself.
             */
            private CollectDataBean collect_data;

            public CollectDataBean getCollect_data() {
                return collect_data;
            }

            public static class CollectDataBean {

                private int id;
                private String title;
                /**
                 * Price as text, to be shown as is or parsed before any arithmetic.
                 */
                private String price;
                private String full_cover_image;

                public int getId() {
                    return id;
                }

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
}
