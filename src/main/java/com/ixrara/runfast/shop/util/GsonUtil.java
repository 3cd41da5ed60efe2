/*
 * Parses JSON into a given class through one shared Gson instance.
 */
package com.ixrara.runfast.shop.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
