package com.qx.ymjy.bean;

public class CourseCateInfoListBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
