/*
 * Wraps one shared Gson instance to turn JSON text into objects, either by class or by a generic
 * Type such as a TypeToken's.
 */
package com.example.supportv1.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
