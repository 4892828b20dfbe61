package com.qx.ymjy.bean;

public class GoodsBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
