package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The home page and what it leads to: the home data of a day of pregnancy (banners, the three
 * service cards, the baby of that day), the mothers' comments, the articles (picked ones, by
 * category, categories, search), the pregnancy helper's day pages, and the leads that the booking
 * and "submit a need" forms leave ({@code AdvertBook}), which are kept.
 */
final class HomeMethods {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    /** The days of a pregnancy; day 280 is the due date. */
    static final int PREGNANCY_DAYS = 280;
    /** The day the home page asks for when no due date is known. */
    private static final int DEFAULT_DAY = 250;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private HomeMethods() {
    }

    static void register(Map<String, Method> methods) {
        methods.put("YuesaoHome", HomeMethods::home);
        // the spelling is the app's request class's
        methods.put("GuzngzhouComment", HomeMethods::comments);
        methods.put("ArticleNiceList", HomeMethods::niceArticles);
        methods.put("ArticleList", HomeMethods::articles);
        methods.put("ArticleCategoryList", HomeMethods::categories);
        methods.put("ArticleSearch", HomeMethods::searchArticles);
        methods.put("HuaiyunBaby", HomeMethods::babyDay);
        methods.put("AdvertBook", HomeMethods::book);
    }

    /**
     * {@code day} (of pregnancy, 0..280; else that of the due date of {@code user_id}, else 250):
     * {@code banners:[{image, title, type, action}]}, the cards {@code yuesao:{big_title, title,
     * price, desp, thumb}}, {@code yuying} and {@code cuiru} ({@code big_title, thumb, price}; the
     * lowest price of each service), and {@code baby_info:{image, expect_days, height, weight,
     * title, tips:[{des}]}}.
     */
    static JsonObject home(Call call) throws ApiError {
        long day = call.number(-1, "day");
        if (day == -1) {
            Store.User user = call.store.userById(call.number(0, "user_id"));
            day = user == null || user.predictDay == null ? DEFAULT_DAY
                    : PREGNANCY_DAYS - Math.max(0, Math.min(PREGNANCY_DAYS, daysUntil(user.predictDay)));
        }
        if (day < 0 || day > PREGNANCY_DAYS) {
            throw ApiError.refused("孕期天数不正确");
        }
        JsonObject reply = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement element : call.store.list("home_banners")) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            banner.addProperty("image", call.fileUrl(banner.get("image").getAsString()));
            banners.add(banner);
        }
        reply.add("banners", banners);

        JsonObject cards = call.store.seed("home_cards").getAsJsonObject();
        JsonObject yuesao = card(call, cards.getAsJsonObject("yuesao"));
        long days = cards.getAsJsonObject("yuesao").get("days").getAsLong();
        yuesao.remove("days");
        yuesao.addProperty("price", price(lowest(call.store.list("products"), "one_price", 0) * days));
        reply.add("yuesao", yuesao);
        JsonObject yuying = card(call, cards.getAsJsonObject("yuying"));
        yuying.addProperty("price", price(lowest(call.store.list("nannies"), "price", 2)));
        reply.add("yuying", yuying);
        JsonObject cuiru = card(call, cards.getAsJsonObject("cuiru"));
        cuiru.addProperty("price", price(lowest(call.store.list("cuiru_products"), "price", 0)));
        reply.add("cuiru", cuiru);

        JsonObject baby = baby(call, (int) day);
        JsonObject info = new JsonObject();
        info.addProperty("image", baby.get("image").getAsString());
        info.addProperty("expect_days", PREGNANCY_DAYS - day);
        info.addProperty("height", baby.get("height").getAsString());
        info.addProperty("weight", baby.get("weight").getAsString());
        info.addProperty("title", baby.get("title").getAsString());
        JsonArray tips = new JsonArray();
        for (JsonElement tip : baby.getAsJsonArray("tips")) {
            JsonObject des = new JsonObject();
            des.addProperty("des", tip.getAsJsonObject().get("des").getAsString());
            tips.add(des);
        }
        info.add("tips", tips);
        reply.add("baby_info", info);
        return reply;
    }

    /**
     * {@code schedule_date} (the due date) and {@code day_count} (the day of pregnancy, 1..280): the
     * baby on that day, {@code expect_baby_day} (days until the due date), {@code pic},
     * {@code height_boy} (mm), {@code weight_boy} (g), {@code video_thumb}, {@code video_play},
     * {@code tips_lists:[{id, title, des, content, pic}]}, {@code nutritions_lists:[{content, pic}]}.
     */
    static JsonObject babyDay(Call call) throws ApiError {
        if (call.date("schedule_date") == null) {
            throw ApiError.refused("请先设置预产期");
        }
        long day = call.number(0, "day_count");
        if (day < 1 || day > PREGNANCY_DAYS) {
            throw ApiError.refused("孕期天数不正确");
        }
        JsonObject baby = baby(call, (int) day);
        JsonObject reply = new JsonObject();
        reply.addProperty("expect_baby_day", PREGNANCY_DAYS - day);
        reply.addProperty("pic", baby.get("image").getAsString());
        reply.addProperty("height_boy", baby.get("height").getAsString());
        reply.addProperty("weight_boy", baby.get("weight").getAsString());
        reply.addProperty("video_thumb", baby.get("image").getAsString());
        reply.addProperty("video_play", baby.get("video").getAsString());
        JsonArray tips = new JsonArray();
        int id = 1;
        for (JsonElement element : baby.getAsJsonArray("tips")) {
            JsonObject tip = element.getAsJsonObject().deepCopy();
            tip.addProperty("id", baby.get("day").getAsLong() * 100 + id++);
            tip.addProperty("content", tip.get("des").getAsString());
            tip.addProperty("pic", baby.get("image").getAsString());
            tips.add(tip);
        }
        reply.add("tips_lists", tips);
        JsonArray nutritions = new JsonArray();
        for (JsonElement element : baby.getAsJsonArray("nutritions")) {
            JsonObject nutrition = element.getAsJsonObject().deepCopy();
            nutrition.addProperty("pic", call.fileUrl(nutrition.get("pic").getAsString()));
            nutritions.add(nutrition);
        }
        reply.add("nutritions_lists", nutritions);
        return reply;
    }

    /**
     * The mothers' comments on the nannies, newest first, paged: {@code data:[{id, user_id,
     * username, nickname, headphoto, content, create_at, product_days, score, image}]}.
     */
    static JsonObject comments(Call call) throws ApiError {
        List<JsonObject> comments = new ArrayList<>();
        int id = 1;
        for (JsonElement element : call.store.list("nanny_comments")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject comment = new JsonObject();
            comment.addProperty("id", id++);
            comment.addProperty("user_id", seed.get("user_id").getAsLong());
            comment.addProperty("username", seed.get("username").getAsString());
            comment.addProperty("nickname", seed.get("username").getAsString());
            comment.addProperty("headphoto", call.fileUrl(seed.get("headphoto").getAsString()));
            comment.addProperty("content", seed.get("content").getAsString());
            comment.addProperty("create_at", millis(seed.get("create_at").getAsString()));
            comment.addProperty("product_days", seed.get("product_days").getAsString());
            comment.addProperty("score", seed.get("score").getAsDouble());
            JsonArray images = new JsonArray();
            for (JsonElement path : seed.getAsJsonArray("image")) {
                images.add(call.fileUrl(path.getAsString()));
            }
            comment.add("image", images);
            comments.add(comment);
        }
        comments.sort(Comparator.comparingLong((JsonObject comment) -> comment.get("create_at").getAsLong()).reversed());
        return call.page(comments);
    }

    /** The picked articles ({@code nice} 1), newest first, paged (see {@link #article}). */
    static JsonObject niceArticles(Call call) throws ApiError {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : allArticles(call)) {
            if (article.get("nice").getAsInt() == 1) {
                found.add(article(call, article));
            }
        }
        return call.page(found);
    }

    /** {@code category_id}: the articles of that category, newest first, paged. */
    static JsonObject articles(Call call) throws ApiError {
        JsonObject category = category(call, call.number(0, "category_id"));
        if (category == null) {
            throw ApiError.refused("该分类不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : allArticles(call)) {
            if (article.get("category_id").getAsLong() == category.get("id").getAsLong()) {
                found.add(article(call, article));
            }
        }
        return call.page(found);
    }

    /**
     * {@code keyword}: the articles whose title contains it, newest first, paged; none for a blank
     * keyword (the app searches again as the field is cleared).
     */
    static JsonObject searchArticles(Call call) throws ApiError {
        String keyword = call.has("keyword") ? call.string("keyword").trim() : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : allArticles(call)) {
            if (!keyword.isEmpty() && article.get("title").getAsString().contains(keyword)) {
                found.add(article(call, article));
            }
        }
        return call.page(found);
    }

    /**
     * The categories in their order ({@code list_no}), paged: {@code data:[{id, title, image, desp,
     * list_no, create_at}]}.
     */
    static JsonObject categories(Call call) throws ApiError {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement element : call.store.list("article_categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.addProperty("image", call.fileUrl(category.get("image").getAsString()));
            category.addProperty("create_at", millis(category.get("create_at").getAsString()));
            categories.add(category);
        }
        categories.sort(Comparator.comparingInt(category -> Integer.parseInt(category.get("list_no").getAsString())));
        return call.page(categories);
    }

    /**
     * A lead: {@code username, phone, settle_date, origin_id} (2 an empty nanny list, 3 an empty
     * search, 49 the pregnancy helper, 54 the booking form), {@code remark, user_id} (absent
     * without a login), {@code role}. The phone must be a mobile number; a user_id must be the
     * session's. The lead is kept; reply {@code {}}.
     */
    static JsonObject book(Call call) throws ApiError {
        String phone = call.string("phone");
        if (phone == null || phone.trim().isEmpty()) {
            throw ApiError.refused("请输入手机号码");
        }
        if (!MOBILE.matcher(phone.trim()).matches()) {
            throw ApiError.refused("请输入正确的手机号码");
        }
        long origin = call.number(0, "origin_id");
        if (origin <= 0) {
            throw ApiError.refused("来源不正确");
        }
        Long date = call.date("settle_date");
        if (date == null) {
            throw ApiError.refused("请选择日期");
        }
        JsonObject lead = new JsonObject();
        lead.addProperty("id", call.store.leads.size() + 1);
        lead.addProperty("username", call.has("username") ? call.string("username").trim() : "");
        lead.addProperty("phone", phone.trim());
        lead.addProperty("settle_date", date);
        lead.addProperty("origin_id", origin);
        lead.addProperty("remark", call.has("remark") ? call.string("remark") : "");
        if (call.has("user_id")) {
            lead.addProperty("user_id", call.user().id);
        }
        lead.addProperty("role", call.number(0, "role"));
        lead.addProperty("create_at", System.currentTimeMillis());
        call.store.leads.add(lead);
        BackendServer.log("lead " + lead);
        return new JsonObject();
    }

    /**
     * The baby on a day of pregnancy: the seed's last entry of {@code pregnancy_days} reached by
     * then, with height and weight taken linearly between it and the next entry.
     */
    private static JsonObject baby(Call call, int day) {
        JsonArray days = call.store.list("pregnancy_days");
        JsonObject from = days.get(0).getAsJsonObject();
        JsonObject to = from;
        for (JsonElement element : days) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("day").getAsInt() <= day) {
                from = entry;
                to = entry;
            } else {
                to = entry;
                break;
            }
        }
        JsonObject baby = from.deepCopy();
        int span = to.get("day").getAsInt() - from.get("day").getAsInt();
        double part = span == 0 ? 0 : (double) (Math.max(day, from.get("day").getAsInt()) - from.get("day").getAsInt()) / span;
        for (String key : new String[]{"height", "weight"}) {
            double value = from.get(key).getAsDouble() + (to.get(key).getAsDouble() - from.get(key).getAsDouble()) * part;
            baby.addProperty(key, String.valueOf(Math.round(value)));
        }
        baby.addProperty("image", call.fileUrl(from.get("image").getAsString()));
        baby.addProperty("video", call.fileUrl(from.get("video").getAsString()));
        return baby;
    }

    private static JsonObject card(Call call, JsonObject seed) {
        JsonObject card = seed.deepCopy();
        card.addProperty("thumb", call.fileUrl(seed.get("thumb").getAsString()));
        return card;
    }

    /** The lowest value of {@code key} in the list (of the items of that role, unless role is 0). */
    private static double lowest(JsonArray items, String key, int role) {
        double lowest = Double.MAX_VALUE;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if ((role == 0 || item.get("role").getAsInt() == role) && item.has(key) && !item.get(key).isJsonNull()) {
                lowest = Math.min(lowest, item.get(key).getAsDouble());
            }
        }
        return lowest == Double.MAX_VALUE ? 0 : lowest;
    }

    /** A price as the cards show it: whole yuan without decimals. */
    private static String price(double yuan) {
        return yuan == Math.rint(yuan) ? String.valueOf((long) yuan) : String.valueOf(yuan);
    }

    /** The seed's articles, newest first. */
    private static List<JsonObject> allArticles(Call call) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement element : call.store.list("articles")) {
            articles.add(element.getAsJsonObject());
        }
        articles.sort(Comparator.comparing((JsonObject article) -> article.get("create_at").getAsString()).reversed());
        return articles;
    }

    /**
     * An article as the lists give it: {@code id, category_id, keyword, category_name, title, image,
     * desp, create_at, type} (0, a real article).
     */
    private static JsonObject article(Call call, JsonObject seed) {
        JsonObject article = seed.deepCopy();
        article.remove("nice");
        JsonObject category = category(call, seed.get("category_id").getAsLong());
        article.addProperty("category_name", category == null ? "" : category.get("title").getAsString());
        article.addProperty("image", call.fileUrl(seed.get("image").getAsString()));
        article.addProperty("create_at", millis(seed.get("create_at").getAsString()));
        article.addProperty("type", 0);
        return article;
    }

    private static JsonObject category(Call call, long id) {
        for (JsonElement element : call.store.list("article_categories")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whole days from today to the date (negative once it is past). */
    private static long daysUntil(long millis) {
        LocalDate date = java.time.Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
        return java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(ZONE), date);
    }

    private static long millis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }
}
