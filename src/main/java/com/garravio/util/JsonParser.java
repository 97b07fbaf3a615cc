package com.garravio.util;

/**
 * Older name of JsonUtils.
 */
public final class JsonParser {
    public static final JsonUtils instance = JsonUtils.instance;

    private JsonParser() {
    }
}
