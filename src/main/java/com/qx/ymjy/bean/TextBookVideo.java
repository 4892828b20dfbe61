package com.qx.ymjy.bean;

/**
 * Row of the local database keeping the play position of a textbook video; the fields are boxed so
 * that unset ones stay null when the row is used as a query example.
 */
public class TextBookVideo {

    /**
     * Leave a field null to keep it out of a query example. A primitive int would default to 0 and
     * match only rows holding 0.
     */
    private Integer course_id;
    private Integer chapter_id;
    private String full_video;
    /**
     * Milliseconds.
     */
    private Integer play_progress;

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public void setChapter_id(Integer chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setFull_video(String full_video) {
        this.full_video = full_video;
    }

    public Integer getPlay_progress() {
        return play_progress;
    }

    /**
     * Milliseconds, so 2.5 s of playback is stored as 2500.
     */
    public void setPlay_progress(Integer play_progress) {
        this.play_progress = play_progress;
    }
}
