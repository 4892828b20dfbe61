package com.qx.ymjy.bean;

public class CollectCourseBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
