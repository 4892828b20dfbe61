package com.qx.ymjy.bean;

public class DoctorOrderListBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
