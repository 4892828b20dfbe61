package com.qx.ymjy.bean;

public class CollectCourseLiveBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
