package com.qx.ymjy.bean;

public class CourseDetailToolsBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
