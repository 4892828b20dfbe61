package com.qx.ymjy.bean;

/**
 * Response envelope read for its message only, or for a data value of any shape (a URL or a live
 * key as a string, an object, null) that callers turn into text.
 */
public class DefaultBean {

    private String msg;
    /**
     * Null when absent. String.valueOf then yields "null", while toString() throws.
     */
    private Object data;

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
