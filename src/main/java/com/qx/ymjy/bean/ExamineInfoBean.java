package com.qx.ymjy.bean;

public class ExamineInfoBean {

    public static class DataBean {

        public static class QuestionsBean {

            public static class DetailsBean {

                public static class ItemsBean {
                }
            }
        }

        public static class ScoresBean {

            public static class CourseBean {
            }
        }
    }
}
