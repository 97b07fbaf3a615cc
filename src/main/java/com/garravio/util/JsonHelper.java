package com.garravio.util;

import java.util.List;

/**
 * Older name of JsonUtils, whose fromJson reads a JSON array.
 */
public final class JsonHelper {
    public static final JsonHelper instance = new JsonHelper();

    private JsonHelper() {
    }

    public <T> List<T> fromJson(String json, Class<T> cls) {
        return JsonUtils.instance.parseList(json, cls);
    }
}
