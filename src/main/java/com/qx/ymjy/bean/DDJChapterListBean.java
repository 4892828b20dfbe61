package com.qx.ymjy.bean;

public class DDJChapterListBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
