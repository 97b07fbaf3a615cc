package com.garravio.util;

/**
 * Older name of JsonUtils.
 */
public final class JsonUtil {
    public static final JsonUtils instance = JsonUtils.instance;

    private JsonUtil() {
    }
}
