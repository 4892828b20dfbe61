package com.qx.ymjy.bean;

/**
 * Response of Collect for type 5 (陪读 teachers): the same paged collect records as
 * CollectHzTeacherBean.
 */
public class CollectPdTeacherBean extends CollectHzTeacherBean {
}
