package com.qx.ymjy.bean;

public class ChooseCourseIntentBean {
}
