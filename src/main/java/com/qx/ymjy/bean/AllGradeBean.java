package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Common/grade: data holds the grade groups (index 0 kindergarten, index 1 primary
 * school), each with its grades.
 */
public class AllGradeBean {

    /**
     * Groups are known only by position, so a change in the server's order changes which group is
     * kindergarten.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<GradeBean> grade;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public static class GradeBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Lets a screen rename a grade locally; the server never sees it.
             */
            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
