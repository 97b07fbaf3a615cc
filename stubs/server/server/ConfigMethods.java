package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The configuration the app reads at start-up, without a login: the service cities, the towns
 * where a nanny can be booked, the service-day choices, and the price levels of the products.
 */
final class ConfigMethods {
    private ConfigMethods() {
    }

    static void register(Map<String, Method> methods) {
        // RegionConfigRequest; its reply is read as ProvinceListResponse
        methods.put("RegionConfig", ConfigMethods::cities);
        methods.put("ConfigCity", ConfigMethods::cities);
        methods.put("AddressYuesao", ConfigMethods::towns);
        methods.put("ConfigServiceDay", ConfigMethods::serviceDays);
        methods.put("ConfigProduct", ConfigMethods::products);
        methods.put("ConfigProductCuiru", ConfigMethods::cuiruProducts);
        methods.put("ConfigReorder", ConfigMethods::reorderDays);
    }

    /**
     * The service cities, the request's city first when it is one of them (the app keeps the
     * first entry as its city): {@code data:[{code:<province code>, city:<city name>,
     * province:{code:<city code>, city:<city name>}}]}.
     */
    static JsonObject cities(Call call) throws ApiError {
        List<Long> codes = call.store.serviceCities();
        if (codes.remove(call.cityCode())) {
            codes.add(0, call.cityCode());
        }
        JsonArray data = new JsonArray();
        for (long code : codes) {
            JsonObject city = call.store.area(code);
            JsonObject inner = new JsonObject();
            inner.addProperty("code", code);
            inner.addProperty("city", city.get("name").getAsString());
            JsonObject entry = new JsonObject();
            entry.addProperty("code", city.get("belong_code").getAsLong());
            entry.addProperty("city", city.get("name").getAsString());
            entry.add("province", inner);
            data.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /**
     * The towns of the request's city where a nanny can be booked, none when the city is not
     * served: {@code areainfo:[{code, city_name}]}.
     */
    static JsonObject towns(Call call) throws ApiError {
        JsonArray areainfo = new JsonArray();
        long city = call.cityCode();
        if (call.store.serviceCities().contains(city)) {
            for (JsonObject town : call.store.areasIn(city)) {
                JsonObject area = new JsonObject();
                area.addProperty("code", town.get("code").getAsLong());
                area.addProperty("city_name", town.get("name").getAsString());
                areainfo.add(area);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("areainfo", areainfo);
        return reply;
    }

    /** The choices of a maternity nanny's service days: {@code service_day:[int]}. */
    static JsonObject serviceDays(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("service_day", call.store.list("service_days").deepCopy());
        return reply;
    }

    /** The day choices of a renewal, the first being the default: {@code service_days:[double]}. */
    static JsonObject reorderDays(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("service_days", call.store.list("reorder_days").deepCopy());
        return reply;
    }

    /**
     * The price levels of a maternity nanny, per day for one or for two babies:
     * {@code products:[{level_id, one_price, two_price}]}.
     */
    static JsonObject products(Call call) {
        return levels(call.store.list("products"), "level_id", "one_price", "two_price");
    }

    /** The levels of a lactation service: {@code products:[{name, level_id}]}. */
    static JsonObject cuiruProducts(Call call) {
        return levels(call.store.list("cuiru_products"), "name", "level_id");
    }

    private static JsonObject levels(JsonArray seed, String... keys) {
        JsonArray products = new JsonArray();
        for (JsonElement level : seed) {
            JsonObject product = new JsonObject();
            for (String key : keys) {
                product.add(key, level.getAsJsonObject().get(key).deepCopy());
            }
            products.add(product);
        }
        JsonObject reply = new JsonObject();
        reply.add("products", products);
        return reply;
    }
}
