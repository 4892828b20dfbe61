package com.qx.ymjy.bean;

/**
 * Response of the teacher's new-message check.
 */
public class TeacherNoticeMark {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int new_mark;
        /**
         * 0 none, more than 0 there are new messages.
         */
        private int has_new;

        public int getNew_mark() {
            return new_mark;
        }

        /**
         * Test with > 0, not == 1. Any positive value means there are new messages.
         */
        public int getHas_new() {
            return has_new;
        }
    }
}
