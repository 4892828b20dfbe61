package com.qx.ymjy.bean;

/**
 * Response of Collect for type 7 (live courses): the same paged collect records as
 * CollectCourseBean.
 */
public class CollectCourseLiveBean extends CollectCourseBean {
}
