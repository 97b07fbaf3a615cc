package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * What the app shares: the app itself ({@code ShareInfo}, from the seed's {@code app_share}) and
 * a nanny's page ({@code ShareRecord}). Replies are {@code {title, content, image, url}}, the
 * image and the page as addresses on this server.
 */
final class ShareMethods {
    private ShareMethods() {
    }

    static void register(Map<String, Method> methods) {
        methods.put("ShareInfo", ShareMethods::app);
        methods.put("ShareRecord", ShareMethods::nanny);
    }

    static JsonObject app(Call call) {
        JsonObject seed = call.store.seed("app_share");
        return share(seed.get("title").getAsString(), seed.get("content").getAsString(),
                logoUrl(call), call.server.origin() + "/" + seed.get("page").getAsString());
    }

    /** {@code yuesao_id, role}: the nanny's name, her line, her avatar (else the app's logo) and her page. */
    static JsonObject nanny(Call call) throws ApiError {
        int role = (int) call.number(1, "role");
        JsonObject nanny = NannyMethods.nanny(call, role);
        long id = nanny.get("id").getAsLong();
        String avatar = nanny.get("avatar").getAsString();
        return share((role == 2 ? "推荐育婴师：" : "推荐月嫂：") + nanny.get("name").getAsString(),
                nanny.get("info").getAsString(),
                avatar.isEmpty() ? logoUrl(call) : call.fileUrl(avatar),
                call.server.origin() + "/html/" + (role == 2 ? "yuyin_share" : "yuesao_share") + ".html?yuesao_id=" + id);
    }

    /** The address of the app's logo (the seed's app_share image), which this server holds. */
    private static String logoUrl(Call call) {
        String path = call.store.seed("app_share").get("image").getAsString();
        call.store.uploads.computeIfAbsent(path, key -> logo());
        return call.fileUrl(path);
    }

    /** The app's logo: a small pink square, as PNG. */
    private static byte[] logo() {
        BufferedImage image = new BufferedImage(99, 99, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF3, 0x5F, 0x74));
        g.fillRect(0, 0, 99, 99);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private static JsonObject share(String title, String content, String image, String url) {
        JsonObject reply = new JsonObject();
        reply.addProperty("title", title);
        reply.addProperty("content", content);
        reply.addProperty("image", image);
        reply.addProperty("url", url);
        return reply;
    }
}
