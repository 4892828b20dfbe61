package com.qx.ymjy.bean;

/**
 * Response of textbook/detail; the page only needs it to arrive, no field is read.
 */
public class TextBookDetailBean {

}
