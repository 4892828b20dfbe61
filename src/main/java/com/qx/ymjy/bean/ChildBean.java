package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the child list (paged): data.data holds the children. A child travels in an Intent
 * between the child list, the edit screen and the order screens, hence Serializable.
 */
public class ChildBean implements Serializable {

    /**
     * The outer data wraps the page, and the list of children is data.data.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Every field is an int or a String, so the whole child can be put in an Intent.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String name;
            /**
             * 1 is boy, any other value girl.
             */
            private int sex;
            /**
             * Text from the server, separate from sex; the two are not checked against each other.
             */
            private String sex_text;
            /**
             * Kept as the text sent by the server; no date format is applied here.
             */
            private String birthday;
            private String remark;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }

            public String getSex_text() {
                return sex_text;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
