package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The nannies of the seed ({@code nannies}; role 1 = maternity nanny, role 2 = child-care nanny),
 * as the app searches them by name.
 */
final class NannyMethods {
    private NannyMethods() {
    }

    static void register(Map<String, Method> methods) {
        // the search of the maternity nannies
        methods.put("YuesaoIndex", call -> search(call, 1));
        // the search of the nannies of a role, the child-care nannies unless another is given
        methods.put("YuesaoNameSearch", call -> search(call, (int) call.number(2, "role")));
    }

    /**
     * One page of the nannies of this role whose name contains the request's {@code name} (all
     * of them for an empty name), in the seed's order: {@code data:[{id, name, avatar, level,
     * info, price, service_days, score, auth}]}.
     */
    static JsonObject search(Call call, int role) throws ApiError {
        String name = call.has("name") ? call.string("name") : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.store.list("nannies")) {
            JsonObject nanny = element.getAsJsonObject();
            if (nanny.get("role").getAsInt() == role && nanny.get("name").getAsString().contains(name)) {
                JsonObject item = nanny.deepCopy();
                item.remove("role");
                found.add(item);
            }
        }
        return call.page(found);
    }
}
