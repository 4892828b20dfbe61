package com.qx.ymjy.bean;

public class DegreeDetailBean {

    public static class DataBean {

        public static class DegreeNumberBean {

            public static class MonthsBean {
            }
        }
    }
}
