package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's state, held in memory: the seed data read from {@code seed.json} at start (areas,
 * service cities, products and prices, service days...), and what the calls make afterwards
 * (users and their tokens, SMS codes, uploaded files). A list of the seed is read with
 * {@link #list(String)} under its key in the file.
 */
final class Store {
    /** How long an SMS code may be used after it is sent. */
    static final long SMS_CODE_LIFETIME = 10 * 60 * 1000L;

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, User> usersById = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private long nextUserId;

    /** The code each phone may log in with, until it is used or expires. */
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** The last code sent to each phone, used or not. */
    final Map<String, String> lastSmsCodes = new HashMap<>();
    /** Uploaded files by their path, e.g. {@code upload/3f2a....jpg}. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Addresses, orders, coupons used and charges issued (OrderMethods). */
    final OrderMethods.Book book = new OrderMethods.Book();
    /** Coupons given to users and coupon codes redeemed (CouponMethods). */
    final CouponMethods.Wallets wallets = new CouponMethods.Wallets();
    /** The nannies each user follows (FavouriteMethods). */
    final FavouriteMethods.Follows follows = new FavouriteMethods.Follows();
    /** The leads left by the booking and "submit a need" forms (HomeMethods), in their order. */
    final List<JsonObject> leads = new ArrayList<>();

    Store(JsonObject seed) {
        this.seed = seed;
        this.nextUserId = seed.has("first_user_id") ? seed.get("first_user_id").getAsLong() : 1;
    }

    /** The seed list under {@code key}; empty when the file has none. */
    JsonArray list(String key) {
        JsonElement list = seed.get(key);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    /** The seed object under {@code key}; empty when the file has none. */
    JsonObject seed(String key) {
        JsonElement value = seed.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    /** The area (province, city or town) of this code, or null. */
    JsonObject area(long code) {
        for (JsonElement area : list("areas")) {
            if (area.getAsJsonObject().get("code").getAsLong() == code) {
                return area.getAsJsonObject();
            }
        }
        return null;
    }

    /** The areas that belong to this code: the cities of a province, the towns of a city. */
    List<JsonObject> areasIn(long code) {
        List<JsonObject> areas = new ArrayList<>();
        for (JsonElement area : list("areas")) {
            if (area.getAsJsonObject().get("belong_code").getAsLong() == code) {
                areas.add(area.getAsJsonObject());
            }
        }
        return areas;
    }

    /** The codes of the cities where the service is offered; the first is the default one. */
    List<Long> serviceCities() {
        List<Long> codes = new ArrayList<>();
        for (JsonElement code : list("service_cities")) {
            codes.add(code.getAsLong());
        }
        return codes;
    }

    User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    User userById(long id) {
        return usersById.get(id);
    }

    User addUser(String mobile) {
        User user = new User(nextUserId++, mobile);
        usersById.put(user.id, user);
        usersByMobile.put(mobile, user);
        return user;
    }

    /** Gives the user a new token; the one given before no longer opens a session. */
    String newToken(User user) {
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = randomHex(16);
        usersByToken.put(user.token, user);
        return user.token;
    }

    /** A random code of six digits, e.g. 048213. */
    String newSmsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    /** A user, made by the first login of a phone. */
    static final class User {
        final long id;
        final String mobile;
        String token;
        String nickname;
        /** The path of the uploaded avatar, or null. */
        String headphoto;
        /** The due date, epoch milliseconds, or null. */
        Long predictDay;
        int sex;
        /** 1 = a normal account. */
        int status = 1;
        /** The last device report: pkg, device_type, os_version, time. */
        JsonObject device;

        User(long id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
    }

    /** A code sent to a phone. */
    static final class SmsCode {
        final String code;
        final long sentAt;
        boolean used;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }
}
