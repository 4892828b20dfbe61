package com.qx.ymjy.bean;

/**
 * Response of Common/getSubjectAndExamineInfo: whether the parent questionnaire has been answered.
 */
public class SubjectAndExamineBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * More than 0 when the questionnaire has been answered.
         */
        private int subject;

        /**
         * Test with > 0, not == 1. Any positive value means answered.
         */
        public int getSubject() {
            return subject;
        }
    }
}
