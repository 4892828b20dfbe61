/*
 * Carries an ids string, set by the constructor and read through the public field.
 */
package com.qx.ymjy.bean;

public class EventDeleteGoods {
    public String ids;

    public EventDeleteGoods(String ids) {
        this.ids = ids;
    }
}
