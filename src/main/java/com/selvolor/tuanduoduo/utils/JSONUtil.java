/*
 * Converts objects to JSON text and back through one Gson instance, created when the class loads
 * and shared by every call.
 */
package com.selvolor.tuanduoduo.utils;

import com.google.gson.Gson;

/**
 * Gson to and from JSON text.
 */
public class JSONUtil {

    private static final Gson gson = new Gson();

    public static String toJSON(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
