package com.qx.ymjy.bean;

public class CommentsBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
