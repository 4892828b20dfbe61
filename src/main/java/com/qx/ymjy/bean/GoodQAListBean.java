package com.qx.ymjy.bean;

public class GoodQAListBean {

    public static class DataBean {

        public static class ContentBean {

            public static class Bean {
            }
        }
    }
}
