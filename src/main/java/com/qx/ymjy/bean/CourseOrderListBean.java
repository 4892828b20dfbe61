package com.qx.ymjy.bean;

public class CourseOrderListBean {

    public static class DataBeanX {

        public static class DataBean {

            public static class CourseBean {
            }
        }
    }
}
