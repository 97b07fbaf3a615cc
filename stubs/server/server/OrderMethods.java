package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Addresses, prices, orders and their payment. Orders are of three services ({@code service_item}
 * 1 = maternity nanny, also short-term; 2 = lactation; 3 = child-care nanny), priced from the seed's
 * levels ({@code products}, {@code cuiru_products}), nannies ({@code nannies}) and the child-care
 * fees by years ({@code order_yuying_fees}); holidays ({@code order_holidays}) cost a day's price
 * again; each user holds the seed's {@code order_coupons} once. Every pay call
 * issues a Ping++ charge; a charge is settled only when the billing webhook says it succeeded
 * ({@link BackendServer#chargeSucceeded}), then the order's amounts and state move on.
 */
final class OrderMethods {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Set<String> CHANNELS = new HashSet<>(Arrays.asList("wx", "alipay", "cmb_wallet"));
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** Status codes of the app's OrderStatusText. */
    static final int UNPAID = 0, DEPOSIT_PAID = 1, WAITING = 2, IN_SERVICE = 3, FINISHED = 4, COMMENTED = 5, CANCELLED = 8;

    /** What the calls of this area make: addresses, orders, coupons used, charges not yet settled. */
    static final class Book {
        final List<JsonObject> addresses = new ArrayList<>();
        final Map<Long, Order> orders = new LinkedHashMap<>();
        final Set<String> usedCoupons = new HashSet<>();
        final Map<String, Charge> charges = new HashMap<>();
        long nextAddressId = 1, nextOrderId = 5001, nextRowId = 1;
    }

    static final class Order {
        final long userId;
        /** The keys of info_order. */
        final JsonObject info = new JsonObject();
        long groupId;
        String productName;
        JsonObject caregiver;
        final List<JsonObject> water = new ArrayList<>();
        /** charge_extra rows {id, title, desc, total_money, status (3 = paid)}. */
        final List<JsonObject> extras = new ArrayList<>();
        /** Child-care wage rows {id, number, amount, create_at, pay_time, status (1 = paid)}. */
        final List<JsonObject> wages = new ArrayList<>();

        Order(long userId) {
            this.userId = userId;
        }

        BigDecimal money(String key) {
            return info.get(key).getAsBigDecimal();
        }

        int status() {
            return info.get("status").getAsInt();
        }
    }

    /** An issued charge: what it pays once settled. */
    static final class Charge {
        final Order order;
        final BigDecimal amount;
        /** Order money it pays (0 for fees and wages), extra rows and wage rows it pays. */
        final BigDecimal orderPart;
        final List<JsonObject> rows;
        final String title;

        Charge(Order order, BigDecimal amount, BigDecimal orderPart, List<JsonObject> rows, String title) {
            this.order = order;
            this.amount = amount;
            this.orderPart = orderPart;
            this.rows = rows;
            this.title = title;
        }
    }

    private OrderMethods() {
    }

    static void register(Map<String, Method> methods) {
        methods.put("AddressLast", OrderMethods::lastAddress);
        methods.put("AddressAdd", OrderMethods::addAddress);
        methods.put("OrderPrice", call -> price(call, 1));
        methods.put("OrderPriceCuiru", call -> price(call, 2));
        methods.put("OrderPriceYuying", call -> price(call, 3));
        methods.put("OrderInsert", call -> insert(call, 1));
        methods.put("OrderInsertCuiru", call -> insert(call, 2));
        methods.put("OrderInsertYuying", call -> insert(call, 3));
        methods.put("OrderCheckUnpay", OrderMethods::unpaid);
        methods.put("OrderIndex", OrderMethods::list);
        methods.put("OrderInfo", OrderMethods::detail);
        methods.put("OrderWater", OrderMethods::water);
        methods.put("OrderPayCancel", OrderMethods::cancel);
        methods.put("OrderShare", OrderMethods::share);
        methods.put("YuesaoCommentInsert", OrderMethods::comment);
        methods.put("OrderPayInfo", OrderMethods::payInfo);
        methods.put("OrderPayInfoYuying", OrderMethods::payInfo);
        methods.put("CouponUserActive", OrderMethods::orderCoupons);
        methods.put("OrderPayStart", OrderMethods::payStart);
        methods.put("OrderPayChannel", call -> payRest(call, false));
        methods.put("OrderPayChargeExtra", call -> payRest(call, true));
        methods.put("OrderPayYuyingSalay", OrderMethods::payWages);
        methods.put("WageList", OrderMethods::wages);
    }

    // E. Addresses

    /** The user's last saved address, or one of empty strings and 0 codes when there is none. */
    static JsonObject lastAddress(Call call) throws ApiError {
        Store.User user = call.user();
        JsonObject last = null;
        for (JsonObject address : call.store.book.addresses) {
            if (address.get("user_id").getAsLong() == user.id) {
                last = address;
            }
        }
        if (last != null) {
            return last.deepCopy();
        }
        JsonObject empty = new JsonObject();
        for (String key : new String[]{"nickname", "mobile", "address"}) {
            empty.addProperty(key, "");
        }
        for (String key : new String[]{"id", "provice", "city", "town", "default_"}) {
            empty.addProperty(key, 0);
        }
        return empty;
    }

    /** {@code nickname, mobile, address, provice, city, town, default_}: saves it, reply {id}. */
    static JsonObject addAddress(Call call) throws ApiError {
        Store.User user = call.user();
        String nickname = text(call, "nickname", "请填写联系人");
        String mobile = text(call, "mobile", "请填写联系电话");
        if (!MOBILE.matcher(mobile).matches()) {
            throw ApiError.refused("请输入正确的手机号码");
        }
        String detail = text(call, "address", "请填写详细地址");
        long town = call.number(0, "town");
        JsonObject area = call.store.area(town);
        if (area == null || area.get("belong_code").getAsLong() != call.number(0, "city")) {
            throw ApiError.refused("请选择地区");
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", call.store.book.nextAddressId++);
        address.addProperty("user_id", user.id);
        address.addProperty("nickname", nickname);
        address.addProperty("mobile", mobile);
        address.addProperty("address", detail);
        address.addProperty("provice", call.number(0, "provice"));
        address.addProperty("city", call.number(0, "city"));
        address.addProperty("town", town);
        address.addProperty("default_", call.number(0, "default_"));
        call.store.book.addresses.add(address);
        JsonObject reply = new JsonObject();
        reply.add("id", address.get("id"));
        return reply;
    }

    // F. Prices

    /**
     * The price of a service as the request asks it, with the user's coupons that apply, best
     * first: {@code order_price:{id, group_id, level_id, name, sum, price_days, service_days,
     * charge_fee, charge_insurance, one_price, two_price}, coupon:[{id, money, start_time,
     * end_time}]}.
     */
    static JsonObject price(Call call, int service) throws ApiError {
        Store.User user = call.user();
        JsonObject price = quote(call, service);
        JsonObject reply = new JsonObject();
        reply.add("order_price", price);
        price.remove("nanny");
        price.remove("unit");
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : coupons(call, user, service, price.get("sum").getAsBigDecimal())) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "money", "start_time", "end_time"}) {
                item.add(key, coupon.get(key));
            }
            coupons.add(item);
        }
        reply.add("coupon", coupons);
        return reply;
    }

    /**
     * Maternity nanny: a day's price of the nanny's level (or the level asked, short-term) for one
     * or two babies, times the days; a renewal ({@code refer_id}) keeps the first order's nanny and
     * tells the days already ordered. Lactation: the level's session price times the sessions.
     * Child-care: the nanny's month price (the first month's wage; more for two babies), the
     * service fee and the insurance of the plan's years.
     */
    private static JsonObject quote(Call call, int service) throws ApiError {
        int num = (int) call.number(1, "num");
        if (num != 1 && num != 2) {
            throw ApiError.refused("请选择宝宝人数");
        }
        JsonObject price = new JsonObject();
        BigDecimal sum;
        BigDecimal unit;
        double days = 1;
        long level;
        String name;
        if (service == 2) {
            JsonObject product = find(call.store.list("cuiru_products"), "level_id", call.number(0, "level_id"), "请选择催乳师级别");
            level = product.get("level_id").getAsLong();
            unit = product.get("price").getAsBigDecimal();
            name = product.get("name").getAsString();
            sum = unit.multiply(BigDecimal.valueOf(num));
        } else {
            days = Double.parseDouble(call.string("service_days") == null ? "0" : call.string("service_days"));
            if (days <= 0 || days * 2 != Math.floor(days * 2)) {
                throw ApiError.refused("请选择服务天数");
            }
            JsonObject nanny = null;
            if (service == 1 && call.has("refer_id")) {
                Order first = order(call, call.user(), "refer_id");
                price.addProperty("price_days", first.info.get("product_days").getAsDouble());
                if (first.caregiver != null) {
                    nanny = find(call.store.list("nannies"), "id", first.caregiver.get("id").getAsLong(), "月嫂不存在");
                }
            }
            if (nanny == null && call.has("yuesao_id", "skiller_id")) {
                nanny = find(call.store.list("nannies"), "id", call.number(0, "yuesao_id", "skiller_id"), "月嫂不存在");
                if (nanny.get("role").getAsInt() != (service == 1 ? 1 : 2)) {
                    throw ApiError.refused(service == 1 ? "月嫂不存在" : "育婴师不存在");
                }
            }
            if (service == 3) {
                if (nanny == null) {
                    throw ApiError.refused("育婴师不存在");
                }
                if (days % 365 != 0) {
                    throw ApiError.refused("育婴师服务按年预订");
                }
                JsonObject fees = find(call.store.list("order_yuying_fees"), "years", (long) days / 365, "育婴师服务按年预订");
                level = nanny.get("level").getAsLong();
                unit = nanny.get("price").getAsBigDecimal();
                sum = num == 2 ? unit.multiply(fees.get("two_babies_rate").getAsBigDecimal()) : unit;
                price.add("charge_fee", fees.get("charge_fee"));
                price.add("charge_insurance", fees.get("insurance"));
                name = "育婴师服务（" + nanny.get("name").getAsString() + "）";
            } else {
                level = nanny != null ? nanny.get("level").getAsLong() : call.number(0, "level");
                JsonObject product = find(call.store.list("products"), "level_id", level, "请选择月嫂级别");
                price.add("one_price", product.get("one_price"));
                price.add("two_price", product.get("two_price"));
                unit = product.get(num == 2 ? "two_price" : "one_price").getAsBigDecimal();
                sum = unit.multiply(BigDecimal.valueOf(days));
                name = nanny != null ? "月嫂服务（" + nanny.get("name").getAsString() + "）"
                        : days <= 10 ? "短期月嫂（" + level + "级）" : "月嫂服务（" + level + "级）";
            }
            price.add("nanny", nanny);
        }
        price.addProperty("id", level);
        price.addProperty("group_id", service);
        price.addProperty("level_id", level);
        price.addProperty("name", name);
        price.addProperty("sum", yuan(sum));
        price.addProperty("unit", yuan(unit));
        price.addProperty("service_days", days);
        if (!price.has("price_days")) {
            price.addProperty("price_days", 0);
        }
        return price;
    }

    /** The coupons the user holds and has not used, for this service, under the sum; best first. */
    private static List<JsonObject> coupons(Call call, Store.User user, int service, BigDecimal sum) {
        List<JsonObject> found = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement element : CouponMethods.held(call.store, user)) {
            JsonObject coupon = element.getAsJsonObject();
            boolean forService = false;
            for (JsonElement group : coupon.getAsJsonArray("coupon_service_group")) {
                forService |= group.getAsInt() == service;
            }
            if (forService && !call.store.book.usedCoupons.contains(user.id + "/" + coupon.get("id"))
                    && coupon.get("start_time").getAsLong() <= now && now < coupon.get("end_time").getAsLong()
                    && sum.compareTo(coupon.get("min_sum").getAsBigDecimal()) >= 0) {
                found.add(coupon);
            }
        }
        found.sort((a, b) -> b.get("money").getAsBigDecimal().compareTo(a.get("money").getAsBigDecimal()));
        return found;
    }

    /** The coupon with this id if the user may use it on this service and sum, else refused. */
    private static JsonObject coupon(Call call, Store.User user, int service, BigDecimal sum, long id) throws ApiError {
        for (JsonObject coupon : coupons(call, user, service, sum)) {
            if (coupon.get("id").getAsLong() == id) {
                return coupon;
            }
        }
        throw ApiError.refused("优惠券不可用");
    }

    // G. Orders

    /**
     * Makes an order at the user's saved address ({@code address_id}) for the service date
     * ({@code predict_day}), priced as {@link #price}; a coupon ({@code coupon_id_user}) is taken
     * off and used up. Reply {@code {id}}.
     */
    static JsonObject insert(Call call, int service) throws ApiError {
        Store.User user = call.user();
        Book book = call.store.book;
        JsonObject address = null;
        for (JsonObject saved : book.addresses) {
            if (saved.get("id").getAsLong() == call.number(0, "address_id") && saved.get("user_id").getAsLong() == user.id) {
                address = saved;
            }
        }
        if (address == null) {
            throw ApiError.refused("请填写服务地址");
        }
        Long date = call.date("predict_day");
        if (date == null || date == 0) {
            throw ApiError.refused("请选择服务日期");
        }
        JsonObject price = quote(call, service);
        BigDecimal sum = price.get("sum").getAsBigDecimal();
        BigDecimal couponMoney = BigDecimal.ZERO;
        if (call.has("coupon_id_user")) {
            JsonObject coupon = coupon(call, user, service, sum, call.number(0, "coupon_id_user"));
            couponMoney = coupon.get("money").getAsBigDecimal();
            book.usedCoupons.add(user.id + "/" + coupon.get("id"));
        }
        Order order = new Order(user.id);
        long id = book.nextOrderId++;
        long now = System.currentTimeMillis();
        double days = price.get("service_days").getAsDouble();
        JsonObject info = order.info;
        info.addProperty("id", id);
        info.addProperty("order_no", String.format("FS%tY%<tm%<td%05d", new Date(now), id));
        info.addProperty("title", price.get("name").getAsString());
        info.addProperty("service_item", service);
        info.addProperty("status", UNPAID);
        info.addProperty("process", 1);
        info.addProperty("create_at", now);
        info.addProperty("schedule_date", date);
        info.addProperty("service_start", date);
        info.addProperty("service_end", date + (long) Math.ceil(days) * DAY);
        BigDecimal fee = money(price, "charge_fee");
        BigDecimal insurance = money(price, "charge_insurance");
        info.addProperty("product_price", yuan(sum));
        info.addProperty("charge_fee", yuan(fee));
        info.addProperty("charge_insurance", yuan(insurance));
        info.addProperty("total_money", yuan(sum.add(fee).add(insurance).subtract(couponMoney)));
        info.addProperty("coupon_momey", yuan(couponMoney));
        info.addProperty("pay_money", yuan(BigDecimal.ZERO));
        info.addProperty("username", address.get("nickname").getAsString());
        info.addProperty("phone", address.get("mobile").getAsString());
        info.addProperty("address", address.get("address").getAsString());
        info.addProperty("province", address.get("provice").getAsInt());
        info.addProperty("city", address.get("city").getAsInt());
        info.addProperty("area", address.get("town").getAsInt());
        info.addProperty("product_days", days);
        info.addProperty("product_id", price.get("level_id").getAsLong());
        info.addProperty("level", price.get("level_id").getAsLong());
        info.addProperty("num", call.number(1, "num"));
        info.addProperty("remark", call.has("remark") ? call.string("remark") : "");
        info.addProperty("refer_id", call.number(0, "refer_id"));
        info.addProperty("pay_type", 0);
        order.groupId = service;
        order.productName = price.get("name").getAsString();
        JsonElement nanny = price.get("nanny");
        if (nanny != null && !nanny.isJsonNull()) {
            order.caregiver = caregiver(nanny.getAsJsonObject());
        }
        info.addProperty("caregiver_id", order.caregiver == null ? 0 : order.caregiver.get("id").getAsLong());
        if (service == 1) {
            holidayFees(call, order, price.get("unit").getAsBigDecimal());
        }
        if (service == 3) {
            BigDecimal wage = price.get("sum").getAsBigDecimal();
            for (int month = 2; month <= (int) (days / 365 * 12); month++) {
                JsonObject row = new JsonObject();
                row.addProperty("id", book.nextRowId++);
                row.addProperty("number", "第" + month + "个月工资");
                row.addProperty("amount", yuan(wage));
                row.addProperty("create_at", date + (month - 1) * 30 * DAY);
                row.addProperty("status", 0);
                order.wages.add(row);
            }
        }
        book.orders.put(id, order);
        step(order, "提交订单", "订单已提交，请在30分钟内完成支付");
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        return reply;
    }

    /** A day's price again for each day of the service that falls on a seeded holiday. */
    private static void holidayFees(Call call, Order order, BigDecimal unit) {
        long start = order.info.get("service_start").getAsLong();
        long end = order.info.get("service_end").getAsLong();
        for (JsonElement element : call.store.list("order_holidays")) {
            JsonObject holiday = element.getAsJsonObject();
            long from = Math.max(start, holiday.get("start").getAsLong());
            long to = Math.min(end, holiday.get("end").getAsLong());
            long days = (to - from + DAY - 1) / DAY;
            if (days > 0) {
                JsonObject fee = new JsonObject();
                fee.addProperty("id", call.store.book.nextRowId++);
                fee.addProperty("title", holiday.get("title").getAsString());
                fee.addProperty("desc", days + "天 × ￥" + unit.toPlainString());
                fee.addProperty("total_money", yuan(unit.multiply(BigDecimal.valueOf(days))));
                fee.addProperty("status", 0);
                order.extras.add(fee);
            }
        }
    }

    /** {@code order_unpay}: the user's orders not paid and not cancelled. */
    static JsonObject unpaid(Call call) throws ApiError {
        Store.User user = call.user();
        int count = 0;
        for (Order order : call.store.book.orders.values()) {
            count += order.userId == user.id && order.status() == UNPAID ? 1 : 0;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("order_unpay", count);
        return reply;
    }

    /** One page of the user's orders, newest first: {@code data:[{info_order, info_caregiver, info_product, charge_extra}]}. */
    static JsonObject list(Call call) throws ApiError {
        Store.User user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (Order order : call.store.book.orders.values()) {
            if (order.userId == user.id) {
                JsonObject row = new JsonObject();
                row.add("info_order", order.info.deepCopy());
                parts(order, row);
                rows.add(0, row);
            }
        }
        return call.page(rows);
    }

    /** {@code info_order, order_plan, info_product, caregiver_server, info_caregiver, charge_extra}. */
    static JsonObject detail(Call call) throws ApiError {
        Order order = order(call, call.user(), "order_id");
        JsonObject reply = new JsonObject();
        reply.add("info_order", order.info.deepCopy());
        JsonArray plan = new JsonArray();
        String[] items = {"product_price", "charge_fee", "charge_insurance"};
        for (int item = 1; item <= 3; item++) {
            if (order.money(items[item - 1]).signum() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("pay_item", item);
                row.add("money_topay", order.info.get(items[item - 1]));
                plan.add(row);
            }
        }
        reply.add("order_plan", plan);
        JsonArray served = new JsonArray();
        if (order.caregiver != null) {
            JsonObject row = new JsonObject();
            row.add("caregiver_id", order.caregiver.get("id"));
            row.add("service_start", order.info.get("service_start"));
            row.add("service_end", order.info.get("service_end"));
            row.add("info_caregiver", order.caregiver.deepCopy());
            served.add(row);
        }
        reply.add("caregiver_server", served);
        parts(order, reply);
        reply.getAsJsonObject("info_product").addProperty("id", order.info.get("product_id").getAsLong());
        return reply;
    }

    /** {@code water_list:[{title, detail, step, status}]}, in the order things happened. */
    static JsonObject water(Call call) throws ApiError {
        Order order = order(call, call.user(), "order_id");
        JsonArray list = new JsonArray();
        order.water.forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("water_list", list);
        return reply;
    }

    /** Cancels an order nothing has been paid for yet; a paid one is refunded through customer service. */
    static JsonObject cancel(Call call) throws ApiError {
        Order order = order(call, call.user(), "order_id");
        if (order.status() == CANCELLED) {
            throw ApiError.refused("订单已取消");
        }
        if (order.money("pay_money").signum() > 0) {
            throw ApiError.refused("订单已付款，请联系客服办理退款");
        }
        order.info.addProperty("status", CANCELLED);
        order.info.addProperty("process", 0);
        step(order, "订单已取消", "您已取消订单");
        return new JsonObject();
    }

    /** What a share of the order shows: {@code title, content, image, url}. Needs no user. */
    static JsonObject share(Call call) throws ApiError {
        Order order = call.store.book.orders.get(call.number(0, "order_id"));
        if (order == null) {
            throw ApiError.refused("订单不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("title", "我预订了" + order.productName);
        reply.addProperty("content", order.caregiver == null ? "安心坐月子，从预订开始"
                : order.caregiver.get("name").getAsString() + "为我的宝宝服务，推荐给你");
        reply.addProperty("image", order.caregiver == null ? "" : order.caregiver.get("icon").getAsString());
        reply.addProperty("url", call.server.origin() + "/html/order_share.html?order_id=" + order.info.get("id").getAsLong());
        return reply;
    }

    /**
     * {@code yuesao_id, order_id, content, score, score_extend, role, image}: the user rates the
     * nanny of a paid order, once; the order is then rated (status 5), and the comment joins the
     * nanny's comments (the store's {@code nanny_comments}, listed by NannyMethods and HomeMethods)
     * with its author, the six tag scores and the order's days.
     */
    static JsonObject comment(Call call) throws ApiError {
        Store.User user = call.user();
        Order order = order(call, user, "order_id");
        int status = order.status();
        if (order.caregiver == null || order.caregiver.get("id").getAsLong() != call.number(0, "yuesao_id")) {
            throw ApiError.refused("只能评价为您服务的人员");
        }
        if (status == UNPAID || status > FINISHED) {
            throw ApiError.refused(status >= COMMENTED && status < CANCELLED ? "您已评价过该订单" : "该订单暂不能评价");
        }
        String content = call.string("content");
        if (content == null || content.trim().length() < 15) {
            throw ApiError.refused("评价内容不能少于15个字");
        }
        long score = call.number(0, "score");
        if (score < 1 || score > 5) {
            throw ApiError.refused("请为服务评分");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("content", content.trim());
        comment.addProperty("score", score);
        comment.addProperty("score_extend", call.string("score_extend"));
        JsonElement images = call.value("image");
        comment.add("image", images == null ? new JsonArray() : images);
        order.info.add("comment", comment);
        order.info.addProperty("status", COMMENTED);
        JsonObject listed = comment.deepCopy();
        listed.remove("score_extend");
        listed.add("nanny_id", order.caregiver.get("id"));
        listed.addProperty("user_id", user.id);
        listed.addProperty("username", user.nickname);
        listed.addProperty("headphoto", user.headphoto == null ? "" : user.headphoto);
        listed.addProperty("create_at", LocalDate.now().toString());
        listed.addProperty("product_days", BigDecimal.valueOf(order.info.get("product_days").getAsDouble()).stripTrailingZeros().toPlainString());
        JsonArray tags = new JsonArray();
        for (String tag : String.valueOf(call.string("score_extend")).split(",")) {
            tags.add(Double.parseDouble(tag));
        }
        listed.add("tags", tags);
        call.store.list("nanny_comments").add(listed);
        step(order, "评价服务", "您已评价本次服务");
        return new JsonObject();
    }

    // H. Payment

    /** {@code info_order, info_product, info_caregiver, charge_extra, pay_limit} of an order. */
    static JsonObject payInfo(Call call) throws ApiError {
        Order order = order(call, call.user(), "order_id");
        JsonObject reply = new JsonObject();
        reply.add("info_order", order.info.deepCopy());
        parts(order, reply);
        reply.addProperty("pay_limit", 0);
        return reply;
    }

    /** The coupons the user may still use on the order: {@code CouponUserActive:[{id, money, ..., coupon_service_group}]}. */
    static JsonObject orderCoupons(Call call) throws ApiError {
        Store.User user = call.user();
        Order order = order(call, user, "order_id");
        JsonArray list = new JsonArray();
        if (order.money("coupon_momey").signum() == 0) {
            coupons(call, user, (int) order.groupId, order.money("product_price")).forEach(c -> list.add(c.deepCopy()));
        }
        JsonObject reply = new JsonObject();
        reply.add("CouponUserActive", list);
        return reply;
    }

    /**
     * {@code order_id, type, channel, extra_pay, coupon_id_user}: a charge for the deposit (type 1,
     * 20 % of the total, half down; orders of 10 days or more, not lactation), all (2), the balance
     * (3), and with {@code extra_pay} 1 the unpaid extra fees too. A coupon is taken off first when
     * the order has none.
     */
    static JsonObject payStart(Call call) throws ApiError {
        Store.User user = call.user();
        Order order = payable(call, user);
        int type = (int) call.number(0, "type");
        if (call.has("coupon_id_user") && order.money("coupon_momey").signum() == 0 && order.money("pay_money").signum() == 0) {
            JsonObject coupon = coupon(call, user, (int) order.groupId, order.money("product_price"), call.number(0, "coupon_id_user"));
            BigDecimal money = coupon.get("money").getAsBigDecimal();
            call.store.book.usedCoupons.add(user.id + "/" + coupon.get("id"));
            order.info.addProperty("coupon_momey", yuan(money));
            order.info.addProperty("total_money", yuan(order.money("total_money").subtract(money)));
        }
        BigDecimal rest = order.money("total_money").subtract(order.money("pay_money"));
        if (rest.signum() <= 0 && call.number(0, "extra_pay") != 1) {
            throw ApiError.refused("订单已支付，请勿重复支付");
        }
        BigDecimal part;
        if (type == 1) {
            if (order.groupId == 2 || order.info.get("product_days").getAsDouble() < 10 || order.money("pay_money").signum() > 0) {
                throw ApiError.refused("该订单不能支付订金");
            }
            part = order.money("total_money").multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_DOWN);
        } else if (type == 2 || type == 3) {
            part = rest;
        } else {
            throw ApiError.refused("请选择支付方式");
        }
        List<JsonObject> extras = call.number(0, "extra_pay") == 1 ? unpaidRows(order.extras) : new ArrayList<>();
        return charge(call, order, part, extras, type == 1 ? "支付订金" : type == 2 ? "支付全款" : "支付尾款");
    }

    /** A child-care order's unpaid rest ({@code OrderPayChannel}) or an order's unpaid extra fees. */
    static JsonObject payRest(Call call, boolean extras) throws ApiError {
        Order order = payable(call, call.user());
        if (extras) {
            return charge(call, order, BigDecimal.ZERO, unpaidRows(order.extras), "支付节日费用");
        }
        if (order.money("total_money").compareTo(order.money("pay_money")) <= 0) {
            throw ApiError.refused("订单已支付，请勿重复支付");
        }
        return charge(call, order, order.money("total_money").subtract(order.money("pay_money")), new ArrayList<>(), "支付全款");
    }

    /** Every unpaid wage row of the order up to and including {@code plan_id}. */
    static JsonObject payWages(Call call) throws ApiError {
        Order order = payable(call, call.user());
        List<JsonObject> rows = new ArrayList<>();
        boolean found = false;
        for (JsonObject row : order.wages) {
            if (!found && row.get("status").getAsInt() == 0) {
                rows.add(row);
            }
            found |= row.get("id").getAsLong() == call.number(0, "plan_id");
        }
        if (!found || rows.isEmpty() || rows.get(rows.size() - 1).get("id").getAsLong() != call.number(0, "plan_id")) {
            throw ApiError.refused("该工资已支付");
        }
        return charge(call, order, BigDecimal.ZERO, rows, "支付工资");
    }

    /** {@code order_id, type} (1 unpaid, 2 paid): one page of a child-care order's wage rows. */
    static JsonObject wages(Call call) throws ApiError {
        Order order = order(call, call.user(), "order_id");
        int paid = call.number(1, "type") == 2 ? 1 : 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : order.wages) {
            if (row.get("status").getAsInt() == paid) {
                rows.add(row.deepCopy());
            }
        }
        return call.page(rows);
    }

    /**
     * The Ping++ webhook: the charge with this id has been paid. The order's paid amount, state
     * and timeline move on; the fee or wage rows it paid are marked paid. False for an unknown or
     * already settled charge.
     */
    static boolean settle(Store store, String id) {
        Charge charge = store.book.charges.remove(id);
        if (charge == null) {
            return false;
        }
        Order order = charge.order;
        long now = System.currentTimeMillis();
        for (JsonObject row : charge.rows) {
            row.addProperty("status", row.has("title") ? 3 : 1);
            row.addProperty("pay_time", now);
        }
        if (charge.orderPart.signum() > 0) {
            BigDecimal paid = order.money("pay_money").add(charge.orderPart);
            boolean all = paid.compareTo(order.money("total_money")) >= 0;
            order.info.addProperty("pay_money", yuan(paid));
            order.info.addProperty("status", all ? WAITING : DEPOSIT_PAID);
            order.info.addProperty("process", all ? 3 : 2);
        }
        step(order, charge.title, charge.title + " ￥" + charge.amount.toPlainString());
        return true;
    }

    /**
     * The caregivers' side reports that the service of a paid order has begun (the app never
     * sends this): the order is then in service. False for an unknown order or one not waiting.
     */
    static boolean begin(Store store, long id) {
        Order order = store.book.orders.get(id);
        if (order == null || order.status() != WAITING) {
            return false;
        }
        order.info.addProperty("status", IN_SERVICE);
        step(order, "开始服务", "服务人员已上门服务");
        return true;
    }

    /** Issues a Ping++ charge of the order money and rows, held until the webhook settles it. */
    private static JsonObject charge(Call call, Order order, BigDecimal orderPart, List<JsonObject> rows, String title) throws ApiError {
        String channel = call.string("channel");
        if (!CHANNELS.contains(channel)) {
            throw ApiError.refused("请选择支付方式");
        }
        BigDecimal amount = orderPart;
        for (JsonObject row : rows) {
            amount = amount.add(row.get(row.has("title") ? "total_money" : "amount").getAsBigDecimal());
        }
        if (amount.signum() <= 0) {
            throw ApiError.refused("没有需要支付的费用");
        }
        String id = "ch_" + call.store.randomHex(12);
        call.store.book.charges.put(id, new Charge(order, amount, orderPart, rows, title));
        JsonObject charge = new JsonObject();
        charge.addProperty("id", id);
        charge.addProperty("object", "charge");
        charge.addProperty("livemode", false);
        charge.addProperty("channel", channel);
        charge.addProperty("order_no", order.info.get("order_no").getAsString());
        charge.addProperty("amount", amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue());
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", order.productName);
        charge.addProperty("body", title);
        charge.addProperty("app", "app_stand_in");
        JsonObject credential = new JsonObject();
        // The credential holds only an empty object under the channel's name. A real Ping++ charge
        // carries that channel's payment parameters there, which its client SDK needs to open the
        // payment.
        credential.add(channel, new JsonObject());
        charge.add("credential", credential);
        JsonObject reply = new JsonObject();
        reply.addProperty("charge", charge.toString());
        return reply;
    }

    /** The charge id of a charge string as the app passes it to Ping++. */
    static String chargeId(String charge) {
        return JsonParser.parseString(charge).getAsJsonObject().get("id").getAsString();
    }

    // Helpers

    private static Order payable(Call call, Store.User user) throws ApiError {
        Order order = order(call, user, "order_id");
        if (order.status() >= CANCELLED) {
            throw ApiError.refused("订单已取消");
        }
        return order;
    }

    private static List<JsonObject> unpaidRows(List<JsonObject> rows) {
        List<JsonObject> unpaid = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("status").getAsInt() != 3) {
                unpaid.add(row);
            }
        }
        return unpaid;
    }

    /** info_caregiver, info_product and charge_extra of an order. */
    private static void parts(Order order, JsonObject reply) {
        JsonObject caregiver = order.caregiver != null ? order.caregiver.deepCopy() : new JsonObject();
        if (order.caregiver == null) {
            caregiver.addProperty("id", 0);
            caregiver.addProperty("name", "");
            caregiver.addProperty("icon", "");
        }
        reply.add("info_caregiver", caregiver);
        JsonObject product = new JsonObject();
        product.addProperty("group_id", order.groupId);
        product.addProperty("name", order.productName);
        reply.add("info_product", product);
        if (!order.extras.isEmpty()) {
            JsonObject extra = new JsonObject();
            JsonArray data = new JsonArray();
            order.extras.forEach(row -> data.add(row.deepCopy()));
            extra.add("data", data);
            reply.add("charge_extra", extra);
        }
    }

    private static JsonObject caregiver(JsonObject nanny) {
        JsonObject caregiver = new JsonObject();
        caregiver.add("id", nanny.get("id"));
        caregiver.add("name", nanny.get("name"));
        caregiver.add("icon", nanny.get("avatar"));
        caregiver.add("level", nanny.get("level"));
        caregiver.add("is_credit", nanny.get("auth"));
        caregiver.addProperty("phone", "");
        return caregiver;
    }

    /** The user's order named by this key of the request. */
    private static Order order(Call call, Store.User user, String key) throws ApiError {
        Order order = call.store.book.orders.get(call.number(0, key));
        if (order == null || order.userId != user.id) {
            throw ApiError.refused("订单不存在");
        }
        return order;
    }

    private static void step(Order order, String title, String text) {
        JsonObject step = new JsonObject();
        step.addProperty("title", title);
        step.addProperty("detail", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + " " + text);
        step.addProperty("step", order.water.size() + 1);
        step.addProperty("status", 1);
        order.water.add(step);
    }

    private static JsonObject find(JsonArray seed, String key, long value, String missing) throws ApiError {
        for (JsonElement element : seed) {
            if (element.getAsJsonObject().get(key).getAsLong() == value) {
                return element.getAsJsonObject();
            }
        }
        throw ApiError.refused(missing);
    }

    private static String text(Call call, String key, String missing) throws ApiError {
        String value = call.string(key);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.refused(missing);
        }
        return value.trim();
    }

    private static BigDecimal money(JsonObject price, String key) {
        return price.has(key) ? price.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** An amount of yuan as the app reads money: a number with at most 2 decimals. */
    private static BigDecimal yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }
}
