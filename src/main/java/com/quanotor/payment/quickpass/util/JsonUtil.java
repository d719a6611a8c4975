/*
 * Serialises objects with one shared Gson instance, using the given type instead of the object's
 * runtime class.
 */
package com.quanotor.payment.quickpass.util;

import com.google.gson.Gson;

/**
 * JSON through Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Writes object as JSON, as an instance of type.
     */
    public static String toJson(Object object, Class<?> type) {
        return GSON.toJson(object, type);
    }
}
