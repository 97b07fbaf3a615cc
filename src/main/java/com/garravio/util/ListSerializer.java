package com.garravio.util;

import com.google.gson.Gson;

import java.util.List;

/**
 * Turns a list into the JSON text that Prefs keeps under a key.
 */
public final class ListSerializer {
    public static final ListSerializer INSTANCE = new ListSerializer();

    private final Gson gson = new Gson();

    private ListSerializer() {
    }

    public final String serialize(List<?> list) {
        // A null list is written as the text null, and an empty one as [].
        return gson.toJson(list);
    }
}
