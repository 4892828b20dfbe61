package com.qx.ymjy.bean;

import java.util.List;

/**
 * One answer of the parent questionnaire, written by ParentQuestionActivity and sent as JSON
 * (keys title, answer, remark) to Normal/submitSubjectInfo.
 */
public class AnswerBean {

    private String title;
    /**
     * A list, so one question can carry several chosen answers.
     */
    private List<String> answer;
    private String remark;

    /**
     * There are no getters; the fields are read only when the object is turned into JSON.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
