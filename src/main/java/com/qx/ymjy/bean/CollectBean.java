package com.qx.ymjy.bean;

public class CollectBean {
}
