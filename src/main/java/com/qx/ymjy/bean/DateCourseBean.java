package com.qx.ymjy.bean;

public class DateCourseBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
