package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Login by SMS code, the session, and the user's own data: sending a code, checking it (the first
 * login of a phone makes its user; every login gives a new token), the device report and the
 * update of name, avatar and due date.
 */
final class UserMethods {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final int NAME_MAX = 20;

    private UserMethods() {
    }

    static void register(Map<String, Method> methods) {
        methods.put("SmsLoginUser", UserMethods::sendCode);
        methods.put("SmsCheckUser", UserMethods::login);
        methods.put("DeviceInfo", UserMethods::reportDevice);
        // RecordAddRequest, the update of the user's own data
        methods.put("RecordAdd", UserMethods::update);
        methods.put("UserUpdate", UserMethods::update);
    }

    /**
     * {@code mobile}: makes a new six-digit code for the phone and sends it (here: logs it as the
     * SMS gateway would). The code replaces one sent before. Reply {@code {}}.
     */
    static JsonObject sendCode(Call call) throws ApiError {
        String mobile = mobile(call);
        String code = call.store.newSmsCode();
        call.store.smsCodes.put(mobile, new Store.SmsCode(code, System.currentTimeMillis()));
        call.store.lastSmsCodes.put(mobile, code);
        System.out.println("[sms gateway] to " + mobile + ": 您的验证码是" + code + "，"
                + Store.SMS_CODE_LIFETIME / 60000 + "分钟内有效，请勿泄露。");
        return new JsonObject();
    }

    /**
     * {@code mobile, code}: checks the code sent to the phone, which can be used once. The first
     * login of a phone makes its user; each login gives the user a new token. Reply
     * {@code {user_id, token, nickname, headphoto, predict_day, status, firsttime}},
     * {@code firsttime} 1 on the first login of the user.
     */
    static JsonObject login(Call call) throws ApiError {
        String mobile = mobile(call);
        String code = call.string("code");
        if (code == null || code.trim().isEmpty()) {
            throw ApiError.refused("请输入验证码");
        }
        Store.SmsCode sent = call.store.smsCodes.get(mobile);
        if (sent == null) {
            throw ApiError.refused("请先获取验证码");
        }
        if (sent.used) {
            throw ApiError.refused("验证码已使用，请重新获取");
        }
        if (System.currentTimeMillis() - sent.sentAt > Store.SMS_CODE_LIFETIME) {
            throw ApiError.refused("验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code.trim())) {
            throw ApiError.refused("验证码错误");
        }
        sent.used = true;
        Store.User user = call.store.userByMobile(mobile);
        boolean first = user == null;
        if (first) {
            user = call.store.addUser(mobile);
        }
        call.store.newToken(user);
        JsonObject reply = userInfo(call, user);
        reply.addProperty("firsttime", first ? 1 : 0);
        return reply;
    }

    /**
     * {@code pkg, device_type, os_version, user_id} (the phone's Build model and release): keeps
     * the user's device. Needs a user. Reply {@code {}}.
     */
    static JsonObject reportDevice(Call call) throws ApiError {
        Store.User user = call.user();
        JsonObject device = new JsonObject();
        device.addProperty("pkg", call.string("pkg"));
        device.addProperty("device_type", call.string("device_type", "deviceType"));
        device.addProperty("os_version", call.string("os_version", "osVersion"));
        device.addProperty("time", System.currentTimeMillis());
        user.device = device;
        BackendServer.log("device of user " + user.id + ": " + device);
        return new JsonObject();
    }

    /**
     * {@code user_id, nickname, headphoto, predict_day, sex} (the fields of RecordAddRequest may
     * also be named {@code gj_name, id_number, birthdate}): changes those that are sent, not
     * null and not empty; {@code headphoto} is the path of an uploaded file. Needs a user. Reply
     * {@code {id: <user id>}}.
     */
    static JsonObject update(Call call) throws ApiError {
        Store.User user = call.user();
        String nickname = call.string("nickname", "gj_name");
        String headphoto = call.server.relativePath(call.string("headphoto", "id_number"));
        Long predictDay = call.date("predict_day", "birthdate");
        long sex = call.number(0, "sex");
        if (nickname != null) {
            nickname = nickname.trim();
            if (nickname.isEmpty()) {
                throw ApiError.refused("昵称不能为空");
            }
            if (nickname.length() > NAME_MAX) {
                throw ApiError.refused("昵称不能超过" + NAME_MAX + "个字");
            }
        }
        if (headphoto != null && !headphoto.isEmpty() && !call.store.uploads.containsKey(headphoto)) {
            throw ApiError.refused("头像图片不存在，请重新上传");
        }
        if (nickname != null) {
            user.nickname = nickname;
        }
        if (headphoto != null && !headphoto.isEmpty()) {
            user.headphoto = headphoto;
        }
        if (predictDay != null && predictDay != 0) {
            user.predictDay = predictDay;
        }
        if (sex != 0) {
            user.sex = (int) sex;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", user.id);
        return reply;
    }

    /** The user as the login replies it; the avatar is given as its address. */
    static JsonObject userInfo(Call call, Store.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("user_id", user.id);
        info.addProperty("token", user.token);
        info.addProperty("nickname", user.nickname);
        info.addProperty("headphoto", call.fileUrl(user.headphoto));
        if (user.predictDay != null) {
            info.addProperty("predict_day", user.predictDay);
        }
        info.addProperty("status", user.status);
        return info;
    }

    private static String mobile(Call call) throws ApiError {
        String mobile = call.string("mobile");
        if (mobile == null || !MOBILE.matcher(mobile.trim()).matches()) {
            throw ApiError.refused("请输入正确的手机号码");
        }
        return mobile.trim();
    }
}
