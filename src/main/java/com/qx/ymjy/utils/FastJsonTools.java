package com.qx.ymjy.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * FastJson 解析工具
 */
public class FastJsonTools {

    /**
     * Parses a JSON object into a bean of the given class. Null or empty text gives null.
     */
    public static <T> T createJsonBean(String jsonString, Class<T> cls) {
        return JSON.parseObject(jsonString, cls);
    }

    /**
     * Parses a JSON array into a list of beans. Null or empty text gives an empty list.
     */
    public static <T> ArrayList<T> createJsonToListBean(String jsonString, Class<T> cls) {
        List<T> list = JSON.parseArray(jsonString, cls);
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
