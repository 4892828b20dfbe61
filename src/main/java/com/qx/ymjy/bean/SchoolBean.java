package com.qx.ymjy.bean;

/**
 * Response of School/details; the page only needs it to arrive, no field is read.
 */
public class SchoolBean {

}
