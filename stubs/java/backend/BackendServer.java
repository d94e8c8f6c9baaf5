// Stand-in for the app's own backend server, which can't be had: a small HTTP server on 127.0.0.1 that
// keeps its data in memory and computes every answer from what it is sent. It serves the live protocol
// (api/<Controller>/<Action>), the older NetApi paths, the Qiniu form upload with the uploaded files,
// the few web pages the app opens and users' QR code pictures (qr/<text>). Start: mvn -q exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args=8080
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.Store.Fail;

import static backend.Json.o;

public final class BackendServer {
    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final LiveApi live;
    private final OldApi old;

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        store = new Store("http://127.0.0.1:" + port() + "/");
        live = new LiveApi(store);
        old = new OldApi(store, live);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer b = new BackendServer(http, pool);
        http.createContext("/", b::handle);
        http.setExecutor(pool);
        http.start();
        return b;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as its setting wddg.server. */
    public String url() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in (in memory) at " + b.url() + " - run the app with -Dwddg.server=" + b.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = URLDecoder.decode(x.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
            byte[] body = x.getRequestBody().readAllBytes();
            String root = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
            if (path.startsWith("api/")) {
                json(x, live(path.substring(4), x.getRequestMethod(), body));
            } else if (OldApi.ROOTS.contains(root) && path.length() > root.length() + 1) {
                json(x, old(path, query(x.getRequestURI().getRawQuery()), body));
            } else if (path.isEmpty() && x.getRequestMethod().equals("POST")) {
                upload(x, body);
            } else {
                page(x, path, query(x.getRequestURI().getRawQuery()));
            }
        } catch (RuntimeException e) {
            send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    /** The live envelope: {Code, Desc, Data}, Code 0 on success. */
    private JsonObject live(String path, String method, byte[] body) {
        try {
            JsonElement env = Json.parse(new String(body, StandardCharsets.UTF_8));
            if (method.equals("POST") && !env.isJsonObject()) throw Store.fail(Store.BAD, "请求体须为 JSON 对象");
            JsonElement data;
            synchronized (store) {
                data = live.call(path, Json.obj(env));
            }
            return o("Code", 0, "Desc", "成功", "Data", data);
        } catch (Fail f) {
            return o("Code", f.code, "Desc", f.getMessage());
        } catch (RuntimeException e) {
            return o("Code", 500, "Desc", "服务器错误: " + e);
        }
    }

    /** The older answer, ResultBean: {success, result, errorCode, errorDesc}; the query and the body's data are the parameters. */
    private JsonObject old(String path, Map<String, String> query, byte[] body) {
        try {
            JsonObject p = new JsonObject();
            query.forEach(p::addProperty);
            if (body.length > 0) {
                JsonObject b = Json.obj(Json.parse(new String(body, StandardCharsets.UTF_8)));
                JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : b;
                data.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            }
            JsonElement r;
            synchronized (store) {
                r = old.call(path, p);
            }
            return o("success", true, "errorCode", "0", "errorDesc", "", "result", r);
        } catch (Fail f) {
            return o("success", false, "errorCode", "" + f.code, "errorDesc", f.getMessage());
        } catch (RuntimeException e) {
            return o("success", false, "errorCode", "500", "errorDesc", "服务器错误: " + e);
        }
    }

    /** Qiniu form upload (multipart: token, key, file); answers {hash, key, url} and serves the bytes at url. */
    private void upload(HttpExchange x, byte[] body) throws IOException {
        Map<String, Object[]> form = multipart(x.getRequestHeaders().getFirst("Content-Type"), body);
        try {
            if (!form.containsKey("file")) throw Store.fail(Store.BAD, "file is missing");
            String token = form.containsKey("token") ? new String((byte[]) form.get("token")[0], StandardCharsets.UTF_8) : null;
            String key = form.containsKey("key") ? new String((byte[]) form.get("key")[0], StandardCharsets.UTF_8) : null;
            byte[] bytes = (byte[]) form.get("file")[0];
            JsonObject r;
            synchronized (store) {
                String bucket = store.checkToken(token);
                key = store.putFile(key, bytes, (String) form.get("file")[1]);
                r = o("hash", sha1(bytes), "key", key, "bucket", bucket, "url", store.base + key);
            }
            x.getResponseHeaders().set("X-Reqid", store.hex(8));
            send(x, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            send(x, f.code, "application/json; charset=utf-8", o("error", f.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The web pages the app opens in a WebView, a shared trend, or an uploaded file. */
    private void page(HttpExchange x, String path, Map<String, String> q) throws IOException {
        if (path.startsWith("qr/")) {
            send(x, 200, "image/png", qrPng(path.substring(3)));
            return;
        }
        String title = null, text = "";
        synchronized (store) {
            byte[] file = store.files.get(path);
            if (file != null) {
                send(x, 200, store.fileTypes.get(path), file);
                return;
            }
            String name = path.replaceFirst("^HTML/", "").replaceFirst("/$", "");
            if (name.equals("yhxy")) title = "用户协议";
            else if (name.equals("ysxy")) title = "隐私政策";
            else if (name.equals("nrfbgf")) title = "内容发布规范";
            if (title != null) text = "<p>This server is a stand-in for the app's own backend; the real text is not available.</p>";
            if (name.equals("share-dynamic")) {
                String id = q.getOrDefault("contentId", "").trim();
                Store.Trend t = id.matches("\\d{1,9}") ? store.trends.get(Integer.parseInt(id)) : null;
                if (t == null || t.deleted) {
                    send(x, 404, "text/plain; charset=utf-8", "no such trend".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                title = store.user(t.uid).nick;
                StringBuilder s = new StringBuilder("<p>" + esc(t.content) + "</p>");
                for (JsonObject m : t.urls) s.append("<p><img src=\"").append(esc(Json.s(m, Json.i(m, "Type") == 2 ? "Cover" : "Url"))).append("\"></p>");
                text = s + "<p>" + t.likes.size() + " likes, " + store.comments(t).size() + " comments</p>";
            }
        }
        if (title == null) {
            send(x, 404, "text/plain; charset=utf-8", ("not found: /" + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + text + "</body></html>";
        send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A user's QR code as the app shows it (a picture at the address UserInfoBean.QrCode); scanning it gives the text. */
    static byte[] qrPng(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void json(HttpExchange x, JsonObject o) throws IOException {
        send(x, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(b);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            } catch (IOException ignored) {
            }
        }
        return m;
    }

    /** multipart/form-data parts by name: {bytes, content type}. */
    static Map<String, Object[]> multipart(String contentType, byte[] body) {
        Map<String, Object[]> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        String b = "--" + bm.group(1), s = new String(body, StandardCharsets.ISO_8859_1);
        int pos = s.indexOf(b);
        while (pos >= 0 && !s.startsWith("--", pos + b.length())) {
            int head = pos + b.length(), end = s.indexOf("\r\n\r\n", head), next = end < 0 ? -1 : s.indexOf("\r\n" + b, end);
            if (next < 0) break;
            String h = s.substring(head, end);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h), t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(h);
            if (n.find()) parts.put(n.group(1), new Object[]{Arrays.copyOfRange(body, end + 4, next), t.find() ? t.group(1) : null});
            pos = next + 2;
        }
        return parts;
    }

    private static String sha1(byte[] b) {
        try {
            return Store.b64(MessageDigest.getInstance("SHA-1").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
