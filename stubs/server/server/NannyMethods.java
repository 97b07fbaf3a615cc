package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The nannies of the seed ({@code nannies}; role 1 = maternity nanny, role 2 = child-care nanny):
 * the lists with their filters and sorts, the search by name, a nanny's details, booked periods,
 * month chart, videos, work photos, and the comments on her ({@code nanny_comments}).
 */
final class NannyMethods {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    /** The shortest service of a child-care nanny: one year. */
    private static final int YUYING_DAYS = 365;

    private NannyMethods() {
    }

    static void register(Map<String, Method> methods) {
        // the search of the maternity nannies
        methods.put("YuesaoIndex", call -> search(call, 1));
        // the search of the nannies of a role, the child-care nannies unless another is given
        methods.put("YuesaoNameSearch", call -> search(call, (int) call.number(2, "role")));
        methods.put("YuesaoList", NannyMethods::yuesaoList);
        methods.put("YuesaoListByDate", NannyMethods::listByDate);
        methods.put("YuesaoDetailType", call -> detail(call, 1));
        methods.put("YuesaoDetail", call -> detail(call, 2));
        methods.put("YuesaoSchedule", call -> schedule(call, 1));
        methods.put("YuesaoScheduleInfo", call -> schedule(call, 2));
        methods.put("YuesaoScheduleInfoDetail", call -> chart(call, 1));
        methods.put("YuesaoScheduleDetail", call -> chart(call, 2));
        methods.put("YuesaoVideo", NannyMethods::videos);
        methods.put("YuesaoShowList", NannyMethods::photos);
        methods.put("YuesaoCommentList", NannyMethods::comments);
    }

    /**
     * One page of the nannies of this role whose name contains the request's {@code name} (all
     * of them for an empty name), in the seed's order: {@code data:[{id, name, avatar, level,
     * info, price, service_days, score, auth}]}.
     */
    static JsonObject search(Call call, int role) throws ApiError {
        String name = call.has("name") ? call.string("name") : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject nanny : nannies(call, role)) {
            if (nanny.get("name").getAsString().contains(name)) {
                found.add(item(call, nanny));
            }
        }
        return call.page(found);
    }

    /**
     * The maternity nannies for a package of {@code day} days (or the filter's
     * {@code service_day}): free for those days from {@code predict_day} when it is given, of the
     * {@code level} and in the {@code area} asked for (0 = any), sorted by {@code sort}/{@code order}.
     */
    static JsonObject yuesaoList(Call call) throws ApiError {
        long days = call.number(call.number(26, "day"), "service_day");
        return list(call, 1, days, 0);
    }

    /**
     * The nannies of {@code role} (2 unless given) free for a year from {@code predict_day}, of the
     * {@code age} group (1 under 40, 2 from 40 to 50, 3 over 50), level and area asked for, sorted.
     */
    static JsonObject listByDate(Call call) throws ApiError {
        return list(call, (int) call.number(2, "role"), YUYING_DAYS, (int) call.number(0, "age"));
    }

    private static JsonObject list(Call call, int role, long days, int age) throws ApiError {
        long level = call.number(0, "level");
        long area = call.number(0, "area");
        Long from = call.date("predict_day");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject nanny : nannies(call, role)) {
            if ((level == 0 || nanny.get("level").getAsInt() == level)
                    && (area == 0 || area == number(nanny, "city_code"))
                    && (age == 0 || ageGroup(nanny) == age)
                    && (from == null || free(nanny, from, from + days * 86400000L))) {
                found.add(item(call, nanny));
            }
        }
        // sort 1 = level (the overall rank), 2 = price, 3 = score; order 0 rising, 1 falling,
        // anything else the seed's order
        String key = new String[]{"level", "level", "price", "score"}[(int) Math.min(3, Math.max(0, call.number(1, "sort")))];
        long order = call.number(-1, "order");
        if (order == 0 || order == 1) {
            Comparator<JsonObject> by = Comparator.comparingDouble(nanny -> nanny.get(key).getAsDouble());
            found.sort(order == 0 ? by : by.reversed());
        }
        return call.page(found);
    }

    /**
     * A nanny's details: {@code profile} (the list item, {@code city_code}, {@code birthday},
     * {@code introduction}, {@code labels}) and {@code stats} ({@code years, families, courses,
     * skills:[{label}], radar}).
     */
    static JsonObject detail(Call call, int role) throws ApiError {
        JsonObject nanny = nanny(call, role);
        JsonObject profile = item(call, nanny);
        profile.addProperty("city_code", number(nanny, "city_code"));
        profile.addProperty("birthday", millis(nanny.get("birthday").getAsString()));
        profile.addProperty("introduction", nanny.get("introduction").getAsString());
        profile.add("labels", nanny.has("labels") ? nanny.get("labels") : new JsonArray());
        JsonObject stats = new JsonObject();
        JsonObject seedStats = nanny.has("stats") ? nanny.getAsJsonObject("stats") : new JsonObject();
        for (String key : new String[]{"years", "families", "courses"}) {
            stats.addProperty(key, number(seedStats, key));
        }
        JsonArray skills = new JsonArray();
        for (JsonElement label : list(seedStats, "skills")) {
            JsonObject skill = new JsonObject();
            skill.add("label", label);
            skills.add(skill);
        }
        stats.add("skills", skills);
        stats.add("radar", list(seedStats, "radar"));
        JsonObject reply = new JsonObject();
        reply.add("profile", profile);
        reply.add("stats", stats);
        reply.addProperty("is_collect", FavouriteMethods.isFollowed(call, role, number(nanny, "id")) ? 1 : 0);
        return reply;
    }

    /** The nanny's booked periods: {@code schedule:[{start_time, end_time (its last second), status}]}. */
    static JsonObject schedule(Call call, int role) throws ApiError {
        JsonArray schedule = new JsonArray();
        for (long[] period : busy(nanny(call, role))) {
            JsonObject item = new JsonObject();
            item.addProperty("start_time", period[0]);
            item.addProperty("end_time", period[1] - 1000);
            item.addProperty("status", 1);
            schedule.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("schedule", schedule);
        return reply;
    }

    /**
     * The month chart: each booked day of the twelve months from this one, as
     * {@code {"<year>":{"<MM>":{"<day>":"1"}}}} (the reply's data is the map itself).
     */
    static JsonObject chart(Call call, int role) throws ApiError {
        LocalDate first = LocalDate.now(ZONE).withDayOfMonth(1);
        LocalDate end = first.plusMonths(12);
        Map<String, Map<String, Map<String, String>>> years = new TreeMap<>();
        for (long[] period : busy(nanny(call, role))) {
            LocalDate day = date(period[0]);
            for (LocalDate last = date(period[1]); day.isBefore(last) && day.isBefore(end); day = day.plusDays(1)) {
                if (!day.isBefore(first)) {
                    years.computeIfAbsent(String.valueOf(day.getYear()), y -> new TreeMap<>())
                            .computeIfAbsent(String.format("%02d", day.getMonthValue()), m -> new TreeMap<>())
                            .put(String.valueOf(day.getDayOfMonth()), "1");
                }
            }
        }
        return new Gson().toJsonTree(years).getAsJsonObject();
    }

    /** The nanny's videos: {@code list:[{image, title, video}]}, addresses on this server. */
    static JsonObject videos(Call call) throws ApiError {
        JsonArray list = new JsonArray();
        for (JsonElement element : list(nanny(call, (int) call.number(1, "role")), "videos")) {
            JsonObject video = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("image", call.fileUrl(video.get("image").getAsString()));
            item.addProperty("title", video.get("title").getAsString());
            item.addProperty("video", call.fileUrl(video.get("video").getAsString()));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /** One page of the nanny's work photos: {@code data:[{url}]}. */
    static JsonObject photos(Call call) throws ApiError {
        List<JsonObject> photos = new ArrayList<>();
        for (JsonElement path : list(nanny(call, (int) call.number(1, "role")), "photos")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", call.fileUrl(path.getAsString()));
            photos.add(photo);
        }
        return call.page(photos);
    }

    /**
     * One page of the comments on the nanny, newest first (with {@code user_id}, only that user's):
     * the comments' {@code score}s averaged ({@code overall}, {@code tags.tag1..6}) and each
     * comment with how many its author wrote on her before ({@code past_comment_count}).
     */
    static JsonObject comments(Call call) throws ApiError {
        JsonObject nanny = nanny(call, (int) call.number(1, "role"));
        long author = call.number(0, "user_id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : call.store.list("nanny_comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (number(comment, "nanny_id") == number(nanny, "id")) {
                all.add(comment);
            }
        }
        all.sort(Comparator.comparing((JsonObject comment) -> comment.get("create_at").getAsString()).reversed());
        List<JsonObject> shown = new ArrayList<>();
        double[] sums = new double[7];
        for (JsonObject comment : all) {
            if (author != 0 && number(comment, "user_id") != author) {
                continue;
            }
            JsonObject item = comment.deepCopy();
            item.remove("nanny_id");
            item.remove("tags");
            item.addProperty("create_at", millis(comment.get("create_at").getAsString()));
            item.addProperty("headphoto", call.fileUrl(comment.get("headphoto").getAsString()));
            JsonArray images = new JsonArray();
            for (JsonElement path : list(comment, "image")) {
                images.add(call.fileUrl(path.getAsString()));
            }
            item.add("image", images);
            int past = 0;
            for (JsonObject other : all) {
                past += number(other, "user_id") == number(comment, "user_id")
                        && other.get("create_at").getAsString().compareTo(comment.get("create_at").getAsString()) < 0 ? 1 : 0;
            }
            item.addProperty("past_comment_count", past);
            shown.add(item);
            sums[0] += comment.get("score").getAsDouble();
            for (int i = 0; i < 6; i++) {
                sums[i + 1] += comment.getAsJsonArray("tags").get(i).getAsDouble();
            }
        }
        JsonObject tags = new JsonObject();
        for (int i = 1; i <= 6; i++) {
            tags.addProperty("tag" + i, average(sums[i], shown.size()));
        }
        JsonObject score = new JsonObject();
        score.addProperty("overall", average(sums[0], shown.size()));
        score.add("tags", tags);
        JsonObject reply = call.page(shown);
        reply.add("score", score);
        return reply;
    }

    private static List<JsonObject> nannies(Call call, int role) {
        return nannies(call.store, role);
    }

    private static List<JsonObject> nannies(Store store, int role) {
        List<JsonObject> nannies = new ArrayList<>();
        for (JsonElement element : store.list("nannies")) {
            if (element.getAsJsonObject().get("role").getAsInt() == role) {
                nannies.add(element.getAsJsonObject());
            }
        }
        return nannies;
    }

    /** The nanny of the request's {@code yuesao_id}, of this role. */
    static JsonObject nanny(Call call, int role) throws ApiError {
        return nanny(call.store, role, call.number(0, "yuesao_id"));
    }

    /** The nanny of this id and role. */
    static JsonObject nanny(Store store, int role, long id) throws ApiError {
        for (JsonObject nanny : nannies(store, role)) {
            if (number(nanny, "id") == id) {
                return nanny;
            }
        }
        throw ApiError.refused(role == 2 ? "该育婴师不存在" : "该月嫂不存在");
    }

    /** A nanny as the lists show her. */
    static JsonObject item(Call call, JsonObject nanny) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "level", "info", "price", "service_days", "score", "auth"}) {
            item.add(key, nanny.get(key));
        }
        item.addProperty("avatar", call.fileUrl(nanny.get("avatar").getAsString()));
        return item;
    }

    /** The booked periods of the nanny, as [start, end) in epoch milliseconds. */
    private static List<long[]> busy(JsonObject nanny) {
        List<long[]> periods = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        for (JsonElement element : list(nanny, "busy")) {
            LocalDate start = today.plusDays(number(element.getAsJsonObject(), "from"));
            LocalDate end = start.plusDays(number(element.getAsJsonObject(), "days"));
            periods.add(new long[]{millis(start), millis(end)});
        }
        return periods;
    }

    /** Whether no booked period of the nanny meets [from, to). */
    private static boolean free(JsonObject nanny, long from, long to) {
        for (long[] period : busy(nanny)) {
            if (period[0] < to && from < period[1]) {
                return false;
            }
        }
        return true;
    }

    /** 1 under 40 years of age, 2 from 40 to 50, 3 over 50. */
    private static int ageGroup(JsonObject nanny) {
        int age = Period.between(LocalDate.parse(nanny.get("birthday").getAsString()), LocalDate.now(ZONE)).getYears();
        return age < 40 ? 1 : age <= 50 ? 2 : 3;
    }

    private static long number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsLong() : 0;
    }

    private static JsonArray list(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static double average(double sum, int count) {
        return count == 0 ? 0 : Math.round(sum / count * 10) / 10.0;
    }

    private static long millis(String date) {
        return millis(LocalDate.parse(date));
    }

    private static long millis(LocalDate date) {
        return date.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }
}
