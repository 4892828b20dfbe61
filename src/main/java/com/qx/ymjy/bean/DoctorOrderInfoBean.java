/*
 * Carries a single expert booking: its status, order number and creation time, the child's and
 * parent's details with a message, and a nested doctor summary. The nested DoctorBean is its own
 * class inside DataBean. It is separate from the top-level DoctorBean and from the one in
 * DoctorOrderListBean, so changing one shape does not change the others.
 */
package com.qx.ymjy.bean;

/**
 * Response of the expert booking detail.
 */
public class DoctorOrderInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private DoctorBean doctor;
        private String child_name;
        private String child_sex_text;
        private String child_age;
        private String parent_name;
        private String mobile;
        private String message;
        private String order_no;
        /**
         * Epoch seconds.
         */
        private int create_time;

        public int getStatus() {
            return status;
        }

        public DoctorBean getDoctor() {
            return doctor;
        }

        public String getChild_name() {
            return child_name;
        }

        public String getChild_sex_text() {
            return child_sex_text;
        }

        public String getChild_age() {
            return child_age;
        }

        public String getParent_name() {
            return parent_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMessage() {
            return message;
        }

        public String getOrder_no() {
            return order_no;
        }

        /**
         * Seconds held in an int, so convert in long arithmetic: 1700000000 * 1000L gives
         * 1700000000000, while plain int multiplication overflows.
         */
        public int getCreate_time() {
            return create_time;
        }

        public static class DoctorBean {

            private String name;
            private String full_avatar;
            private String job_title;
            /**
             * Cost stays as text, to be shown or parsed by the caller.
             */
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
