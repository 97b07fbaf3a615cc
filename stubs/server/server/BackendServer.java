// Stand-in for the app's backend, which cannot be had here, written for this project: a small HTTP
// server that the tests (and the start command) run in the same process, on 127.0.0.1 at a free
// port. It answers the calls the app makes, from a state held in memory and seeded from seed.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend: one endpoint under {@code /api} (the app posts to {@code /api/} and to
 * {@code /api//}) that takes a POST whose body is the JSON of a request object, or the
 * multipart form of an upload, and dispatches on its {@code methodName}. The reply is
 * {@code {"code":0,"msg":"","data":{...}}}; a refused call has a code other than 0 and a
 * message for the user, a call with an unknown or expired token code 401. Dates travel as epoch
 * milliseconds, money as a number of yuan. Uploaded files are served back under
 * {@code /upload/} and {@code /api/upload/}.
 * <p>
 * The methods are in the classes of each area ({@link ConfigMethods}, {@link UserMethods},
 * {@link FileMethods}, {@link NannyMethods}, {@link OrderMethods}, {@link CouponMethods},
 * {@link FavouriteMethods}, {@link ShareMethods},
 * {@link HomeMethods}); a new method is one more handler registered there.
 */
public final class BackendServer {
    private static final String SEED = "seed.json";

    private final Store store;
    private final Map<String, Method> methods = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService threads;

    private BackendServer(Store store) throws IOException {
        this.store = store;
        ConfigMethods.register(methods);
        UserMethods.register(methods);
        FileMethods.register(methods);
        NannyMethods.register(methods);
        OrderMethods.register(methods);
        CouponMethods.register(methods);
        FavouriteMethods.register(methods);
        ShareMethods.register(methods);
        HomeMethods.register(methods);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/api", this::serveApi);
        http.createContext("/upload/", this::serveUpload);
        // the app shows an avatar it uploaded at the API's address joined to the upload's path
        http.createContext("/api/upload/", this::serveUpload);
        threads = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(threads);
    }

    /** Binds 127.0.0.1 at a free port, loads the seed data and starts serving. */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("server/" + SEED + " is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            BackendServer server = new BackendServer(new Store(JsonParser.parseReader(reader).getAsJsonObject()));
            server.http.start();
            log("serving " + server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The API address, e.g. {@code http://127.0.0.1:40123/api}. */
    public String url() {
        return origin() + "/api";
    }

    /** The server's address without a path, e.g. {@code http://127.0.0.1:40123}. */
    String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last SMS code "sent" to this phone, or null when none was. */
    public String smsCodeSentTo(String mobile) {
        synchronized (store) {
            return store.lastSmsCodes.get(mobile);
        }
    }

    /** Whether an uploaded file is held under this path (as the upload replied it, or as a URL). */
    public boolean hasUpload(String path) {
        synchronized (store) {
            return store.uploads.containsKey(relativePath(path));
        }
    }

    /** The leads kept (AdvertBook), oldest first: copies of {username, phone, settle_date, origin_id, remark, user_id, role}. */
    public List<JsonObject> leads() {
        synchronized (store) {
            List<JsonObject> leads = new ArrayList<>();
            for (JsonObject lead : store.leads) {
                leads.add(lead.deepCopy());
            }
            return leads;
        }
    }

    /** The due date kept on the user of this phone (epoch milliseconds), or null. */
    public Long dueDateOf(String mobile) {
        synchronized (store) {
            Store.User user = store.userByMobile(mobile);
            return user == null ? null : user.predictDay;
        }
    }

    /**
     * The Ping++ webhook: the charge (its string as the app got it) has been paid. False when the
     * server issued no such charge or it was settled before.
     */
    public boolean chargeSucceeded(String charge) {
        synchronized (store) {
            return OrderMethods.settle(store, OrderMethods.chargeId(charge));
        }
    }

    /**
     * The caregivers' side: the service of this paid order has begun, so it is in service. False
     * when there is no such order or it is not paid and waiting.
     */
    public boolean serviceBegan(long orderId) {
        synchronized (store) {
            return OrderMethods.begin(store, orderId);
        }
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** An upload's path as held, from the path or from its address on this server. */
    String relativePath(String path) {
        if (path == null) {
            return null;
        }
        for (String prefix : new String[]{url() + "/", origin() + "/"}) {
            if (path.startsWith(prefix)) {
                return path.substring(prefix.length());
            }
        }
        return path;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            JsonObject reply = answer(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveUpload(HttpExchange exchange) throws IOException {
        try {
            byte[] file;
            synchronized (store) {
                String path = exchange.getRequestURI().getPath();
                file = store.uploads.get(path.substring(path.indexOf("upload/")));
            }
            if (file == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/jpeg", file);
            }
        } finally {
            exchange.close();
        }
    }

    /** The reply envelope for one request body. */
    private JsonObject answer(String contentType, byte[] body) {
        String method = "";
        JsonObject reply = new JsonObject();
        try {
            Call call = parse(contentType, body);
            method = call.method();
            Method handler = methods.get(method);
            if (handler == null) {
                throw new ApiError(404, "暂不支持该操作（" + method + "）");
            }
            JsonObject data;
            synchronized (store) {
                data = handler.call(call);
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "");
            reply.add("data", data);
            log(method + " -> 0");
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
            reply.add("data", new JsonObject());
            log(method + " -> " + e.code + " " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器繁忙，请稍后再试");
            reply.add("data", new JsonObject());
        }
        return reply;
    }

    private Call parse(String contentType, byte[] body) throws ApiError {
        if (Multipart.isMultipart(contentType)) {
            Multipart form = new Multipart(contentType, body);
            JsonObject request = new JsonObject();
            for (Map.Entry<String, String> field : form.fields.entrySet()) {
                request.addProperty(field.getKey(), field.getValue());
            }
            return new Call(this, store, request, form.files);
        }
        try {
            JsonElement request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!request.isJsonObject()) {
                throw new ApiError(400, "请求格式错误");
            }
            return new Call(this, store, request.getAsJsonObject(), Collections.<String, byte[]>emptyMap());
        } catch (JsonParseException e) {
            throw new ApiError(400, "请求格式错误");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
