package server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * File upload: a multipart form with the text parts {@code version, platform, methodName, token,
 * user_id} and the file part {@code filename} (a JPEG), sent by a logged-in user: the token and
 * user_id must open the caller's session (code 401 otherwise).
 */
final class FileMethods {
    private FileMethods() {
    }

    static void register(Map<String, Method> methods) {
        methods.put("FileUpload", FileMethods::upload);
    }

    /** Keeps the file's bytes. Reply {@code {path: "upload/<name>.jpg"}}. */
    static JsonObject upload(Call call) throws ApiError {
        call.user();
        byte[] file = call.file("filename");
        if (file == null) {
            throw ApiError.refused("请选择要上传的图片");
        }
        if (file.length == 0) {
            throw ApiError.refused("上传的图片是空的");
        }
        String path = "upload/" + call.store.randomHex(8) + ".jpg";
        call.store.uploads.put(path, file);
        JsonObject reply = new JsonObject();
        reply.addProperty("path", path);
        return reply;
    }
}
