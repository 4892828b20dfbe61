package com.qx.ymjy.bean;

public class CourseLiveListBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
