/*
 * Maps a paged list of expert bookings: the outer data wraps a list with one entry per booking.
 * Each entry gives the id, status and creation time, plus a doctor summary with name, avatar,
 * title, cost and specialties.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the expert booking list (paged): data.data holds the bookings.
 */
public class DoctorOrderListBean {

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
            private int status;
            /**
             * Epoch seconds.
             */
            private long create_time;
            private DoctorBean doctor;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Unlike in the detail bean, create_time is a long here, so create_time * 1000 already
             * yields milliseconds without overflow.
             */
            public long getCreate_time() {
                return create_time;
            }

            public DoctorBean getDoctor() {
                return doctor;
            }

            /**
             * A nested class of its own, separate from DoctorOrderInfoBean's and the top-level
             * DoctorBean even though the fields match, so filling one never fills another.
             */
            public static class DoctorBean {

                private String name;
                private String full_avatar;
                private String job_title;
                private String cost;
                /**
                 * Specialties joined by commas.
                 */
                private String specialty_text;

                public String getName() {
                    return name;
                }

                public String getFull_avatar() {
                    return full_avatar;
                }

                public String getJob_title() {
                    return job_title;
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
