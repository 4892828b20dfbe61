package com.qx.ymjy.bean;

import java.io.Serializable;

/**
 * One booked slot (a date and one time range) picked on the tutoring teacher page; passed in an
 * Intent to the order screen and sent in the order request.
 */
public class TimePeriod implements Serializable {

    /**
     * One date with one time range. Several ranges on one date need several objects.
     */
    private String date;
    private String time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
