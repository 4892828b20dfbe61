package com.qx.ymjy.bean;

public class DoHomeworkJustNowBean {

    public static class DataBean {
    }
}
