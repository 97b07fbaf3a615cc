package com.garravio.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Reads the month chart of a nanny: year, then two-digit month, then day of the month, mapped to
 * "1" on the days she is booked.
 */
public final class ChartMapper {
    public static final ChartMapper INSTANCE = new ChartMapper();

    private ChartMapper() {
    }

    /**
     * The maps nest as year, month, then day. An empty text gives null, as Gson reads it.
     */
    public final HashMap<String, HashMap<String, HashMap<String, String>>> parse(String json) {
        return JsonUtils.fromJson(json, new TypeToken<HashMap<String, HashMap<String, HashMap<String, String>>>>() {
        }.getType());
    }
}
