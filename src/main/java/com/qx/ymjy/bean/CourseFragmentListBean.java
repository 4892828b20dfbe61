package com.qx.ymjy.bean;

public class CourseFragmentListBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
