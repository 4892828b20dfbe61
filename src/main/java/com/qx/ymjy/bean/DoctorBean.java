package com.qx.ymjy.bean;

public class DoctorBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
