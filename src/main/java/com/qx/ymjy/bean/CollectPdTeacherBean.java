package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Collect for type 5 (陪读 teachers), paged: data.data holds the collect records.
 */
public class CollectPdTeacherBean {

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
                private String name;
                private String full_avatar;
                private String cost;
                /**
                 * Specialties joined by commas.
                 */
                private String specialty_text;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getFull_avatar() {
                    return full_avatar;
                }

                public String getCost() {
                    return cost;
                }

                public String getSpecialty_text() {
                    return specialty_text;
                }
            }
        }
    }
}
