package com.qx.ymjy.bean;

public class GoodsDetailBean {

    public static class DataBeanX {

        public static class SkuValueBean {
        }
    }
}
