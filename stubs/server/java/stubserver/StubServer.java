/*
 * Stands in for the app's API server (stub server, not part of the app). A small HTTP server on
 * 127.0.0.1 that serves the config (apiUrl/playUrl point back at itself), every call of the API
 * in the envelope {code, msg, data}, the cloud/video/* paths, play resolution, the avatar upload,
 * generated images, and m3u8 playlists with their segments (Range honoured). Answers come from the
 * seed catalogue (Catalog) and the per-user state (Store).
 * Start: java stubserver.StubServer [port]  (port 0 or none = ephemeral; the base URL is printed).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** The success code of the envelope, as ApiResultCallBack reads it. */
    static final int OK = 200;
    static final byte[] AES_KEY = "garvevia-stubkey".getBytes(StandardCharsets.US_ASCII);
    static final byte[] AES_IV = new byte[16];
    static final int SEGMENTS = 3;

    interface Call {
        JsonElement answer(Req r) throws Exception;
    }

    private final int wantedPort;
    private HttpServer http;
    final Catalog catalog;
    final Store store;
    private final Map<String, Call> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    // Settable by tests (defaults from the catalogue's "config"/"upgrade", or -Dstubserver.splashAd=...).
    private volatile int splashAd, homeAdBanner, playAdBar;
    private volatile String latestVersion, upgradeUrl, upgradeDesc;
    private volatile int upgradeForce;
    private volatile boolean configRefused;
    private volatile CountDownLatch mediaHeld = new CountDownLatch(0);

    public StubServer(int port) throws IOException {
        this(port, Catalog.load());
    }

    public StubServer(int port, Catalog catalog) {
        this.wantedPort = port;
        this.catalog = catalog;
        this.store = new Store(catalog);
        JsonObject c = catalog.obj("config"), u = catalog.obj("upgrade");
        splashAd = Integer.getInteger("stubserver.splashAd", c.get("splashAd").getAsInt());
        homeAdBanner = Integer.getInteger("stubserver.homeAdBanner", c.get("homeAdBanner").getAsInt());
        playAdBar = Integer.getInteger("stubserver.playAdBar", c.get("playAdBar").getAsInt());
        latestVersion = System.getProperty("stubserver.latestVersion", u.get("version").getAsString());
        upgradeUrl = u.get("url").getAsString();
        upgradeDesc = u.get("desc").getAsString();
        upgradeForce = u.get("force").getAsInt();
        Api.register(this);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("[stubserver] listening on " + s.getBaseUrl());
    }

    public synchronized StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store getStore() {
        return store;
    }

    public void setSplashAd(int v) { splashAd = v; }

    public void setHomeAdBanner(int v) { homeAdBanner = v; }

    public void setPlayAdBar(int v) { playAdBar = v; }

    /** Refuses the config (code 403), as the real server would for an unknown app; recorded as "configRefused". */
    public void setConfigRefused(boolean v) { configRefused = v; }

    /** While held, media segments are answered only once released (at most 30 s): a download stays running. */
    public void setMediaHeld(boolean v) {
        if (v) mediaHeld = new CountDownLatch(1);
        else mediaHeld.countDown();
    }

    /** The newest app version; appcheck offers it to any client with an older version. */
    public void setUpgrade(String version, String desc, int force) {
        latestVersion = version;
        upgradeDesc = desc;
        upgradeForce = force;
    }

    void route(String path, Call call) {
        routes.put(path, call);
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Call call = routes.get(path.replaceAll("^/+|/+$", ""));
            if (path.startsWith("/img/")) {
                image(ex, path);
            } else if (path.startsWith("/media/")) {
                media(ex, path);
            } else if (path.startsWith("/web/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>果维视频</h3><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (call == null) {
                envelope(ex, 404, 404, "接口不存在: " + path, JsonNull.INSTANCE);
            } else {
                Req r = new Req(ex, this);
                JsonElement data;
                synchronized (store) {
                    data = call.answer(r);
                }
                envelope(ex, 200, OK, "ok", data == null ? JsonNull.INSTANCE : data);
            }
        } catch (ApiError e) {
            envelope(ex, e.httpStatus, e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
            envelope(ex, 500, 500, "服务器错误", JsonNull.INSTANCE);
        } finally {
            ex.close();
        }
    }

    private void envelope(HttpExchange ex, int status, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        send(ex, status, "application/json; charset=utf-8", withBase(ex, o.toString()).getBytes(StandardCharsets.UTF_8));
    }

    /** The catalogue names URLs as {base}/...; they point back at the address the client used. */
    String withBase(HttpExchange ex, String json) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return json.replace("{base}", host != null ? "http://" + host : getBaseUrl());
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- config ----

    JsonObject config(Req r) {
        if (configRefused) {
            store.record("configRefused", r.p, null);
            throw new ApiError(403, "应用未授权");
        }
        JsonObject d = new JsonObject();
        d.addProperty("apiUrl", "{base}");
        d.addProperty("playUrl", "{base}/play");
        d.addProperty("splashAd", splashAd);
        d.addProperty("homeAdBanner", homeAdBanner);
        d.addProperty("playAdBar", playAdBar);
        return d;
    }

    /** appcheck: apk null unless the newest version is above the client's (dotted numbers). */
    JsonObject upgrade(String clientVersion) {
        JsonObject o = new JsonObject();
        boolean newer = compareVersions(latestVersion, clientVersion) > 0;
        o.addProperty("apk", newer ? "garvevia-" + latestVersion + ".apk" : null);
        o.addProperty("url", newer ? upgradeUrl.replace("1.0.2", latestVersion) : null);
        o.addProperty("desc", newer ? upgradeDesc : null);
        o.addProperty("force", newer ? upgradeForce : 0);
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        return i < v.length && v[i].matches("\\d+") ? Integer.parseInt(v[i]) : 0;
    }

    // ---- play resolution ----

    /**
     * Decodes a signed play body (Base64 URL-safe JSON of SendToFlutterBean), checks
     * sign(body, ts) and answers ParsedVideoUrlList for "garvevia:videoId:episode".
     */
    JsonObject resolve(String body, String ts, String sign) {
        if (body == null || body.isEmpty()) throw new ApiError(400, "缺少body");
        body = body.trim();
        Store.checkSign(body, ts, sign);
        JsonObject bean;
        try {
            bean = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(body), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "body解析失败");
        }
        Matcher m = Pattern.compile("garvevia:(\\d+):(\\d+)").matcher(bean.has("url") ? bean.get("url").getAsString() : "");
        if (!m.matches()) throw new ApiError(404, "无法解析该播放地址");
        JsonObject v = catalog.video(Long.parseLong(m.group(1)));
        int ep = Integer.parseInt(m.group(2));
        if (ep < 1 || ep > v.get("episodes").getAsInt()) throw new ApiError(404, "剧集不存在");
        JsonArray items = new JsonArray();
        for (String q : new String[]{"HD", "FHD"}) {
            JsonObject i = new JsonObject();
            i.addProperty("mediaUrl", catalog.mediaUrl(v, ep) + "&q=" + q);
            i.addProperty("mediaResolution", q);
            i.addProperty("resolution", q);
            i.addProperty("mediaName", q);
            JsonObject h = new JsonObject();
            h.addProperty("Referer", "{base}/");
            i.add("headers", h);
            items.add(i);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    // ---- images, media ----

    private void image(HttpExchange ex, String path) throws IOException {
        byte[] up = uploads.get(path);
        if (up != null) {
            send(ex, 200, "image/jpeg", up);
            return;
        }
        byte[] png = images.computeIfAbsent(path, p -> {
            BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
            int rgb = p.hashCode() & 0xFFFFFF;
            for (int y = 0; y < 9; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", bos);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bos.toByteArray();
        });
        ranged(ex, "image/png", png);
    }

    /** Stores an uploaded avatar and answers its URL. */
    String saveUpload(Store.User u, String ext, byte[] data, String base) {
        String path = "/img/avatar/" + u.id + "-" + System.currentTimeMillis() + "." + ext;
        uploads.put(path, data);
        return base + path;
    }

    /**
     * /media/plain.m3u8, /media/key.m3u8 (AES-128, key at /media/key.bin), /media/master.m3u8
     * (#EXT-X-STREAM-INF to the root-relative /media/master/media.m3u8, the form the download
     * pickers resolve against the server) and their segments /media/seg/NAME-N.ts.
     */
    private void media(HttpExchange ex, String path) throws Exception {
        String base = withBase(ex, "{base}");
        String q = ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery();
        String mpeg = "application/vnd.apple.mpegurl";
        Matcher seg = Pattern.compile("/media/seg/(plain|key|master)-(\\d+)\\.ts").matcher(path);
        if (path.equals("/media/key.bin")) {
            ranged(ex, "application/octet-stream", AES_KEY);
        } else if (path.equals("/media/master.m3u8")) {
            String pl = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720\n/media/master/media.m3u8" + q + "\n";
            ranged(ex, mpeg, pl.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/media/plain.m3u8") || path.equals("/media/key.m3u8") || path.equals("/media/master/media.m3u8")) {
            String name = path.contains("key") ? "key" : path.contains("master") ? "master" : "plain";
            store.record("playlist", Map.of("url", path + q), null); // who fetched which media (the cast stand-in too)
            StringBuilder pl = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            if (name.equals("key")) pl.append("#EXT-X-KEY:METHOD=AES-128,URI=\"").append(base).append("/media/key.bin\",IV=0x00000000000000000000000000000000\n");
            for (int i = 0; i < SEGMENTS; i++) pl.append("#EXTINF:10.0,\n").append(base).append("/media/seg/").append(name).append('-').append(i).append(".ts").append(q).append('\n');
            pl.append("#EXT-X-ENDLIST\n");
            ranged(ex, mpeg, pl.toString().getBytes(StandardCharsets.UTF_8));
        } else if (seg.matches() && Integer.parseInt(seg.group(2)) < SEGMENTS) {
            mediaHeld.await(30, TimeUnit.SECONDS);
            byte[] ts = segment(Integer.parseInt(seg.group(2)));
            if (seg.group(1).equals("key")) {
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_IV));
                ts = c.doFinal(ts);
            }
            ranged(ex, "video/mp2t", ts);
        } else {
            envelope(ex, 404, 404, "文件不存在", JsonNull.INSTANCE);
        }
    }

    /** A small MPEG-TS segment: 20 null packets (sync byte 0x47, PID 0x1FFF, continuity counter). */
    static byte[] segment(int n) {
        byte[] b = new byte[188 * 20];
        for (int p = 0; p < 20; p++) {
            int o = p * 188;
            b[o] = 0x47;
            b[o + 1] = 0x1F;
            b[o + 2] = (byte) 0xFF;
            b[o + 3] = (byte) (0x10 | (p & 0x0F));
            for (int i = 4; i < 188; i++) b[o + i] = (byte) (n * 31 + p);
        }
        return b;
    }

    /** Sends the bytes whole, or the part a "Range: bytes=a-b" header asks for (206 / 416). */
    static void ranged(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            send(ex, 200, type, data);
            return;
        }
        int len = data.length;
        int from, to;
        if (m.group(1).isEmpty()) {
            from = Math.max(0, len - Integer.parseInt(m.group(2)));
            to = len - 1;
        } else {
            from = Integer.parseInt(m.group(1));
            to = m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(m.group(2)));
        }
        if (from >= len || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(data, from, part, 0, part.length);
        send(ex, 206, type, part);
    }

    // ---- a request: query, form, JSON or multipart fields in one map ----

    static class Req {
        final HttpExchange ex;
        final StubServer server;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String body = "";

        Req(HttpExchange ex, StubServer server) throws IOException {
            this.ex = ex;
            this.server = server;
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] bytes = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase().startsWith("multipart/")) {
                multipart(bytes, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                body = new String(bytes, StandardCharsets.UTF_8);
                if (type.toLowerCase().contains("x-www-form-urlencoded")) {
                    parseQuery(body);
                } else if (body.trim().startsWith("{")) {
                    try {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                            p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                        }
                    } catch (RuntimeException ignored) {
                        // not a JSON object: kept as the raw body
                    }
                }
            }
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i);
                String v = i < 0 ? "" : kv.substring(i + 1);
                p.put(dec(k), dec(v));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void multipart(byte[] bytes, String boundary) {
            String all = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name.group(1), file.group(1));
                } else {
                    p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
            return bos.toByteArray();
        }

        String s(String name) {
            String v = p.get(name);
            if (v == null) throw new ApiError(400, "缺少参数 " + name);
            return v;
        }

        String opt(String name, String def) {
            String v = p.get(name);
            return v == null ? def : v;
        }

        int i(String name) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误 " + name);
            }
        }

        long l(String name) {
            try {
                return Long.parseLong(s(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误 " + name);
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The user behind "Authorization: Bearer <token>", or null. */
        Store.User optUser() {
            String a = header("Authorization");
            if (a == null || !a.startsWith("Bearer ")) return null;
            return server.store.byToken(a.substring(7).trim());
        }

        /** The user behind the token; without a valid one the call is refused with HTTP 401. */
        Store.User user() {
            Store.User u = optUser();
            if (u == null) throw new ApiError(401, "未登录", 401);
            return u;
        }

        String base() {
            return server.withBase(ex, "{base}");
        }
    }
}
