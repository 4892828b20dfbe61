package com.qx.ymjy.bean;

import java.io.Serializable;

/**
 * One chosen course of a teacher booking: the course id and its chosen chapter ids joined by
 * commas. Sent as course_info in the order JSON and passed between ConfirmOrderActivity and
 * ClassChooseActivity in a list extra, hence Serializable.
 */
public class ChooseCourseBean implements Serializable {

    /**
     * Kept as-is in the order JSON; the chapter ids for it are in chapter_id.
     */
    private int course_id;
    /**
     * Comma-joined chapter ids, so chapters 3 and 7 of the course are sent as "3,7".
     */
    private String chapter_id;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }
}
