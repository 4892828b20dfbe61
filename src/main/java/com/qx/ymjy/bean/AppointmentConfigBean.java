package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the appointment config call: data lists one entry per appointment type ("help",
 * "accompany", "degree", "doctor") with its banner image and description text.
 */
public class AppointmentConfigBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * There is no enum; compare with the four type strings exactly, and any other value
         * matches none of them.
         */
        private String type;
        private String banner;
        private String description;

        public String getType() {
            return type;
        }

        public String getBanner() {
            return banner;
        }

        public String getDescription() {
            return description;
        }
    }
}
