package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The nannies a user follows (我的关注), per role: follow ({@code ConfirmOrder}), unfollow
 * ({@code OrderStatus}), the list ({@code YuesaoCouponList}); the nanny's detail tells whether
 * the user follows her ({@code is_collect}).
 */
final class FavouriteMethods {
    /** What the users follow: per user, "role/nanny id" to the favourite's id, oldest first. */
    static final class Follows {
        final Map<Long, Map<String, Long>> byUser = new HashMap<>();
        long nextId = 1;
    }

    private FavouriteMethods() {
    }

    static void register(Map<String, Method> methods) {
        methods.put("ConfirmOrder", FavouriteMethods::follow);
        methods.put("OrderStatus", FavouriteMethods::unfollow);
        methods.put("YuesaoCouponList", FavouriteMethods::list);
    }

    /** {@code user_id, yuesao_id, role}: the user follows the nanny (again is the same). Reply {@code {}}. */
    static JsonObject follow(Call call) throws ApiError {
        Store.User user = call.user();
        int role = role(call);
        NannyMethods.nanny(call, role);
        follows(call.store, user.id).putIfAbsent(key(role, call.number(0, "yuesao_id")), call.store.follows.nextId++);
        return new JsonObject();
    }

    /** {@code yuesao_id, user_id, role}: the user no longer follows the nanny. Reply {@code {}}. */
    static JsonObject unfollow(Call call) throws ApiError {
        Store.User user = call.user();
        follows(call.store, user.id).remove(key(role(call), call.number(0, "yuesao_id")));
        return new JsonObject();
    }

    /** {@code user_id, role}: one page of the nannies of the role the user follows, newest first: {@code data:[{id, yuesao}]}. */
    static JsonObject list(Call call) throws ApiError {
        Store.User user = call.user();
        int role = role(call);
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, Long> follow : follows(call.store, user.id).entrySet()) {
            if (follow.getKey().startsWith(role + "/")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", follow.getValue());
                item.add("yuesao", NannyMethods.item(call, NannyMethods.nanny(call.store, role,
                        Long.parseLong(follow.getKey().substring(follow.getKey().indexOf('/') + 1)))));
                found.add(0, item);
            }
        }
        return call.page(found);
    }

    /** Whether the user of the request's token (if any) follows this nanny. */
    static boolean isFollowed(Call call, int role, long nannyId) {
        Store.User user = call.store.userByToken(call.string("token"));
        return user != null && follows(call.store, user.id).containsKey(key(role, nannyId));
    }

    private static int role(Call call) throws ApiError {
        return (int) call.number(1, "role");
    }

    private static Map<String, Long> follows(Store store, long userId) {
        return store.follows.byUser.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    private static String key(int role, long nannyId) {
        return role + "/" + nannyId;
    }
}
