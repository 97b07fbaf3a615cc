package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * One call to the API as a method sees it: the request's keys (the common ones, {@code version},
 * {@code platform}, {@code methodName}, {@code citycode}, {@code token}, and the request class's
 * own fields by name), the files of an upload, and the state.
 */
final class Call {
    /** The city of a request that names none (the app's own default). */
    static final long DEFAULT_CITY = 103212;
    static final int DEFAULT_PAGE_SIZE = 10;

    final BackendServer server;
    final Store store;
    private final JsonObject request;
    private final Map<String, byte[]> files;

    Call(BackendServer server, Store store, JsonObject request, Map<String, byte[]> files) {
        this.server = server;
        this.store = store;
        this.request = request;
        this.files = files;
    }

    String method() {
        String method = string("methodName");
        return method == null ? "" : method;
    }

    /** The value of the first of these keys the request has (not null), or null. */
    JsonElement value(String... keys) {
        for (String key : keys) {
            JsonElement value = request.get(key);
            if (value != null && !value.isJsonNull()) {
                return value;
            }
        }
        return null;
    }

    boolean has(String... keys) {
        return value(keys) != null;
    }

    /** A text value, or null when the request has none of the keys. */
    String string(String... keys) {
        JsonElement value = value(keys);
        return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * A number (a form field holds it as text), or {@code absent} when the request has none of
     * the keys.
     */
    long number(long absent, String... keys) throws ApiError {
        String value = string(keys);
        if (value == null || value.isEmpty()) {
            return absent;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                throw ApiError.refused("参数格式错误：" + keys[0]);
            }
        }
    }

    /** A date, sent as epoch milliseconds, or null. */
    Long date(String... keys) throws ApiError {
        return has(keys) ? number(0, keys) : null;
    }

    /** The city the app has chosen ({@code citycode}). */
    long cityCode() throws ApiError {
        long city = number(0, "citycode");
        return city == 0 ? DEFAULT_CITY : city;
    }

    /** The bytes of an uploaded file part, or null. */
    byte[] file(String name) {
        return files.get(name);
    }

    /**
     * The user whose session the request's {@code token} opens. A call that acts for a user
     * asks for it; an unknown or replaced token, or a {@code user_id} of another user, is
     * refused with code 401.
     */
    Store.User user() throws ApiError {
        Store.User user = store.userByToken(string("token"));
        if (user == null) {
            throw ApiError.tokenExpired();
        }
        long userId = number(0, "user_id");
        if (userId != 0 && userId != user.id) {
            throw ApiError.tokenExpired();
        }
        return user;
    }

    /** The page asked for ({@code page_index}, from 1). */
    int pageIndex() throws ApiError {
        return (int) Math.max(1, number(1, "page_index"));
    }

    /** The page size asked for ({@code page_size}); the app may ask for Integer.MAX_VALUE. */
    int pageSize() throws ApiError {
        long size = number(DEFAULT_PAGE_SIZE, "page_size");
        return (int) Math.min(Integer.MAX_VALUE, size < 1 ? DEFAULT_PAGE_SIZE : size);
    }

    /**
     * The page of {@code items} the request asks for, as a paged reply: {@code page_index},
     * {@code page_size}, {@code total_count} and the items in {@code data}.
     */
    JsonObject page(List<? extends JsonElement> items) throws ApiError {
        int index = pageIndex();
        int size = pageSize();
        long from = (long) (index - 1) * size;
        long to = Math.min(items.size(), from + size);
        JsonArray data = new JsonArray();
        for (long i = from; i < to; i++) {
            data.add(items.get((int) i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("page_index", index);
        page.addProperty("page_size", size);
        page.addProperty("total_count", items.size());
        page.add("data", data);
        return page;
    }

    /** The absolute address of an uploaded file's path, as the app shows images. */
    String fileUrl(String path) {
        return path == null || path.isEmpty() ? "" : server.origin() + "/" + path;
    }
}
