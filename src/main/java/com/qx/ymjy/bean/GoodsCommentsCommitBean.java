package com.qx.ymjy.bean;

public class GoodsCommentsCommitBean {
}
