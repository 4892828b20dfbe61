package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the list of members studying now or just finished, one page under data.data.
 */
public class NowStudyBean {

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
         * One member.
         */
        public static class DataBean {

            private String name;
            /**
             * This field is named avatar, unlike the full_avatar fields of the other responses.
             */
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
