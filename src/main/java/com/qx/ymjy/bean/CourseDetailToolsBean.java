package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the learning tools of a course (paged): data.data holds the tools. Chosen tools
 * travel in a list extra to the order screens, hence Serializable.
 */
public class CourseDetailToolsBean implements Serializable {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Serializable along with the outer bean, so the chosen tools can be put in a list extra.
     */
    public static class DataBeanX implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Carries the local choose and total, so the list handed to the order screens keeps both
         * picks and counts.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String title;
            private String description;
            private String full_cover_image;
            /**
             * Prices stay text; parse them before any total is computed with total.
             */
            private String real_price;
            private String source_price;
            /**
             * Local state: tool picked on the course screen.
             */
            private boolean choose;
            /**
             * Local state: number ordered.
             */
            private int total;

            public int getId() {
                return id;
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

            public String getReal_price() {
                return real_price;
            }

            public String getSource_price() {
                return source_price;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public int getTotal() {
                return total;
            }

            /**
             * There is no check here, so any int is stored, including zero or negative.
             */
            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
