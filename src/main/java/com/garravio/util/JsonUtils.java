package com.garravio.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson reading and writing of the JSON that the app keeps in Prefs.
 */
public final class JsonUtils {
    public static final JsonUtils instance = new JsonUtils();

    /**
     * Gson instances are thread-safe, so one instance is shared by all callers.
     */
    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    /**
     * Reads a JSON array of cls elements; an empty text gives null, as Gson reads it.
     */
    public <T> List<T> parseList(String json, Class<T> cls) {
        // getParameterized builds List of cls at runtime, since a class literal alone would lose
        // the element type.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
