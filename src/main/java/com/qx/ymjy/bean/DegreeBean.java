package com.qx.ymjy.bean;

public class DegreeBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
