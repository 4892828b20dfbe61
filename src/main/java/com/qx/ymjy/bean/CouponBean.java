package com.qx.ymjy.bean;

public class CouponBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
