package com.qx.ymjy.bean;

public class CollectHzTeacherBean {

    public static class DataBeanX {

        public static class DataBean {

            public static class CollectDataBean {
            }
        }
    }
}
