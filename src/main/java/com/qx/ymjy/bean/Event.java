package com.qx.ymjy.bean;

/**
 * EventBus message carrying the city picked on the appointment tab (e.g. "杭州市").
 */
public class Event {

    private String message;

    /**
     * The city name as shown, e.g. "杭州市", stored as given.
     */
    public Event(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
