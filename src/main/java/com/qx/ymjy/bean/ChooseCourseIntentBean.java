package com.qx.ymjy.bean;

import java.io.Serializable;

/**
 * Display summary of one chosen course (image, title, chosen chapter titles, price), handed back
 * from ClassChooseActivity to ConfirmOrderActivity in a list extra, hence Serializable.
 */
public class ChooseCourseIntentBean implements Serializable {

    private int id;
    private String courseImg;
    private String title;
    /**
     * Chosen chapter titles already joined into one display string, not a list.
     */
    private String chapterText;
    /**
     * Price kept as text, like the prices in the course beans, so parse it before any sum.
     */
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapterText() {
        return chapterText;
    }

    public void setChapterText(String chapterText) {
        this.chapterText = chapterText;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
