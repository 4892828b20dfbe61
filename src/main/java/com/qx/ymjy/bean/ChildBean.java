package com.qx.ymjy.bean;

public class ChildBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
