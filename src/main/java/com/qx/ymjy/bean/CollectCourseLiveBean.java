package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Collect for type 7 (live courses), paged: data.data holds the collect records.
 */
public class CollectCourseLiveBean {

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

            /**
             * The collected item itself.
             */
            private CollectDataBean collect_data;

            public CollectDataBean getCollect_data() {
                return collect_data;
            }

            public static class CollectDataBean {

                private int id;
                private int type;
                private String title;
                private String description;
                private String full_cover_image;
                private String current_price;
                private String source_price;

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getFull_cover_image() {
                    return full_cover_image;
                }

                public String getCurrent_price() {
                    return current_price;
                }

                public String getSource_price() {
                    return source_price;
                }
            }
        }
    }
}
