/*
 * Wraps a page of addresses in two levels of nesting, so callers reach the rows through
 * getData().getData(), and either layer is null when the response leaves it out. Only the row type
 * is Serializable, which lets a single address go into an Intent without its wrappers.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the member's address list, one page under data.data.
 */
public class MyAddressBean {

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
         * One address; passed in Intents to the edit and order screens.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String name;
            private String mobile;
            private String area;
            private String address;
            /**
             * Defaults to false when absent, so a row without the flag reads as not default.
             */
            private boolean is_default_bool;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public boolean isIs_default_bool() {
                return is_default_bool;
            }
        }
    }
}
