package com.qx.ymjy.bean;

public class CateBean {

    public static class DataBean {
    }
}
