package com.qx.ymjy.bean;

public class CourseOrderInfoBeanNew {

    public static class DataBean {

        public static class ItemsBean {
        }
    }
}
