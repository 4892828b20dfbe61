package com.qx.ymjy.bean;

public class DoctorOrderInfoBean {

    public static class DataBean {
    }
}
