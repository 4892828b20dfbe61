/*
 * Callback that receives a boolean saying whether an answer can be checked.
 */
package com.qx.ymjy.interf;

public interface GoodQACallback {

    void canCheckAnswer(boolean canCheck);


}
