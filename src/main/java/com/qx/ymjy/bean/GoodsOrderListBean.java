package com.qx.ymjy.bean;

public class GoodsOrderListBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
