package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's coupons: every user holds the seed's {@code order_coupons}; a new user is given the
 * seed's {@code gift_coupons} (valid {@code valid_days} from then), which the first-login popup
 * shows once; a code of the seed's {@code coupon_codes} adds its coupon, and each code can be
 * redeemed once. A coupon is used when an order took it (OrderMethods), expired after its
 * {@code end_time}, else unused. Coupons travel as {@code {id, money, min_sum, start_time,
 * end_time, status, coupon_service_group, coupon_info:{title, notes}}}.
 */
final class CouponMethods {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** The states of a coupon, as the coupon list's {@code type} asks for them. */
    static final int UNUSED = 1, USED = 0, EXPIRED = -1;

    /** The coupons given to users and the codes redeemed. */
    static final class Wallets {
        final Map<Long, List<JsonObject>> given = new HashMap<>();
        /** The users whose gift coupons the first-login popup has shown. */
        final Set<Long> giftsShown = new HashSet<>();
        final Set<String> redeemedCodes = new HashSet<>();
        long nextCouponId = 7001;
    }

    private CouponMethods() {
    }

    static void register(Map<String, Method> methods) {
        methods.put("CouponList", CouponMethods::list);
        methods.put("CouponFirsttime", CouponMethods::firstTime);
        methods.put("CouponPwChange", CouponMethods::redeem);
    }

    /** The coupons the user holds: the seed's order coupons, then those given to the user. */
    static JsonArray held(Store store, Store.User user) {
        JsonArray held = new JsonArray();
        store.list("order_coupons").forEach(held::add);
        given(store, user).forEach(held::add);
        return held;
    }

    /** {@code user_id, type}: one page of the user's coupons in that state (1 unused, 0 used, -1 expired). */
    static JsonObject list(Call call) throws ApiError {
        Store.User user = call.user();
        long type = call.number(UNUSED, "type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : held(call.store, user)) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            coupon.addProperty("status", state(call.store, user, coupon));
            if (coupon.get("status").getAsInt() == type) {
                found.add(coupon);
            }
        }
        return call.page(found);
    }

    /** {@code user_id}: the coupons given to the new user, once: {@code coupon_first:[...]}; later empty. */
    static JsonObject firstTime(Call call) throws ApiError {
        Store.User user = call.user();
        JsonArray first = new JsonArray();
        if (call.store.wallets.giftsShown.add(user.id)) {
            for (JsonObject coupon : given(call.store, user)) {
                if (coupon.has("gift")) {
                    JsonObject shown = coupon.deepCopy();
                    shown.addProperty("status", state(call.store, user, coupon));
                    first.add(shown);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("coupon_first", first);
        return reply;
    }

    /** {@code user_id, code}: redeems a code of the seed, once; its coupon joins the user's. Reply {@code {}}. */
    static JsonObject redeem(Call call) throws ApiError {
        Store.User user = call.user();
        String code = call.string("code") == null ? "" : call.string("code").trim().toUpperCase();
        JsonObject template = null;
        for (JsonElement element : call.store.list("coupon_codes")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                template = element.getAsJsonObject();
            }
        }
        if (template == null) {
            throw ApiError.refused("兑换码无效，请核对后重新输入");
        }
        if (!call.store.wallets.redeemedCodes.add(code)) {
            throw ApiError.refused("该兑换码已被使用");
        }
        given(call.store, user).add(give(call.store, template));
        return new JsonObject();
    }

    /** The coupons given to the user; a user seen for the first time is given the gift coupons. */
    private static List<JsonObject> given(Store store, Store.User user) {
        List<JsonObject> given = store.wallets.given.get(user.id);
        if (given == null) {
            given = new ArrayList<>();
            for (JsonElement template : store.list("gift_coupons")) {
                JsonObject coupon = give(store, template.getAsJsonObject());
                coupon.addProperty("gift", 1);
                given.add(coupon);
            }
            store.wallets.given.put(user.id, given);
        }
        return given;
    }

    /** A new coupon of this template, valid from now for its {@code valid_days}. */
    private static JsonObject give(Store store, JsonObject template) {
        long now = System.currentTimeMillis();
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", store.wallets.nextCouponId++);
        for (String key : new String[]{"money", "min_sum", "coupon_service_group", "coupon_info"}) {
            coupon.add(key, template.get(key).deepCopy());
        }
        coupon.addProperty("start_time", now);
        coupon.addProperty("end_time", now + template.get("valid_days").getAsLong() * DAY);
        coupon.addProperty("status", UNUSED);
        return coupon;
    }

    private static int state(Store store, Store.User user, JsonObject coupon) {
        if (store.book.usedCoupons.contains(user.id + "/" + coupon.get("id"))) {
            return USED;
        }
        return coupon.get("end_time").getAsLong() <= System.currentTimeMillis() ? EXPIRED : UNUSED;
    }
}
