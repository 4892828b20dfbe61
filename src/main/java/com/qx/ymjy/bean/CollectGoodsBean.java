package com.qx.ymjy.bean;

public class CollectGoodsBean {

    public static class DataBeanX {

        public static class DataBean {

            public static class CollectDataBean {
            }
        }
    }
}
