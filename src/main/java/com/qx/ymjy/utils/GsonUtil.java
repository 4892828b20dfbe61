package com.qx.ymjy.utils;

import com.google.gson.Gson;

/**
 * Turns the server's JSON into beans and beans back into JSON.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
