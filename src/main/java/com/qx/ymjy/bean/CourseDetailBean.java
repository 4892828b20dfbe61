package com.qx.ymjy.bean;

public class CourseDetailBean {

    public static class DataBean {

        public static class ChaptersBean {

            public static class ChildrenBean {
            }
        }
    }
}
