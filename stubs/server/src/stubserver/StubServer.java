/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls
 * (app.network.ApiConfig and the screens that read the replies).
 *
 * HTTP server on 127.0.0.1 (JDK HttpServer + Gson). Every reply carries an HTTP Date header.
 * Success: 200 {"data":…,"errors":[],"success":true}; error: non-2xx {"errors":[{"code","message","info"}]}.
 * State lives in memory; with -Dstubserver.dataDir=DIR it is also saved to DIR/state.json after each change.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /* ------------------------------------------------------------------ plumbing types */

    /** An error reply: HTTP status plus the code and message the app reads. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A reply that is not the JSON envelope (files, pages, raw bodies). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    /** One request as the handlers see it. */
    final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        Matcher m;
        private JsonObject json;
        private Map<String, Part> parts;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = ex.getRequestURI().getRawPath();
            this.body = body;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    String k = dec(i < 0 ? kv : kv.substring(0, i));
                    String v = i < 0 ? "" : dec(kv.substring(i + 1));
                    query.put(k, v);
                }
            }
        }

        String seg(int i) {
            return dec(m.group(i));
        }

        String q(String k) {
            return query.get(k);
        }

        int qInt(String k, int def) {
            String v = query.get(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "invalid_parameter", "参数 " + k + " 不是整数");
            }
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.isEmpty()) {
                    json = new JsonObject();
                } else {
                    try {
                        JsonElement e = JsonParser.parseString(s);
                        json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    } catch (RuntimeException e) {
                        throw new ApiError(400, "invalid_json", "请求体不是有效的 JSON");
                    }
                }
            }
            return json;
        }

        String str(String k) {
            return Json.str(json(), k);
        }

        Map<String, Part> parts() {
            if (parts == null) parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
            return parts;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The account of the bearer token; 401 without a valid one. */
        State.User user() {
            State.User u = userOrNull();
            if (u == null) throw new ApiError(401, "unauthorized", "登录已失效，请重新登录");
            return u;
        }

        State.User userOrNull() {
            String h = header("Authorization");
            if (h == null) return null;
            h = h.trim();
            if (!h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            Integer id = state.tokens.get(h.substring(7).trim());
            return id == null ? null : state.users.get(id);
        }

        /** Device name and id from the app's User-Agent ("Device/… DId/…"), or "". */
        String uaToken(String key) {
            String ua = header("User-Agent");
            if (ua == null) return "";
            Matcher mm = Pattern.compile("(?:^|\\s)" + Pattern.quote(key) + "/(\\S+)").matcher(ua);
            return mm.find() ? dec(mm.group(1)) : "";
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String filename;
        final String type;
        final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    /* ------------------------------------------------------------------ shared helpers */

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC);

    static String now() {
        return ISO.format(Instant.now());
    }

    static String iso(Instant t) {
        return ISO.format(t);
    }

    static Instant parseIso(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return Instant.parse(s.trim());
        } catch (RuntimeException e) {
            try {
                return java.time.OffsetDateTime.parse(s.trim()).toInstant();
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    private static long idCounter = RANDOM.nextInt(1 << 20);

    /** A new 24-hex id: seconds + counter + random. */
    static synchronized String newId() {
        long secs = Instant.now().getEpochSecond();
        idCounter++;
        return String.format("%08x%06x%010x", secs & 0xffffffffL, idCounter & 0xffffff,
                RANDOM.nextLong() & 0xffffffffffL);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Raw html(String page) {
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /* ------------------------------------------------------------------ server */

    final State state;
    final Path dataDir;
    final WordData words;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final String baseUrl;
    private final Map<String, String> smsLog = new HashMap<>();

    private StubServer(Path dataDir, HttpServer http) {
        this.dataDir = dataDir;
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + port();
        this.state = State.load(dataDir, baseUrl);
        this.words = WordData.load();
        new Accounts(this).register();
        new Books(this).register();
        new Learner(this).register();
        new Corrections(this).register();
        new Shop(this).register();
        new SystemRoutes(this).register();
    }

    void route(String method, String regex, Handler h) {
        routes.add(new Route(method, regex, h));
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        String dir = System.getProperty("stubserver.dataDir");
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        StubServer s = new StubServer(dir == null || dir.isBlank() ? null : Path.of(dir), http);
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("[server] listening on " + s.baseUrl);
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last SMS code "sent" to this phone (the one written to the log), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return smsLog.get(phone);
        }
    }

    /** The answer of the last captcha image handed out, or null. */
    public String lastCaptcha() {
        synchronized (state) {
            return state.captchaAnswer;
        }
    }

    /** Test call: marks the good (by id or by name) purchased for the account of this phone. */
    public void grantGoods(String phone, String goodsId) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            if (u == null) throw new IllegalArgumentException("no account for " + phone);
            JsonObject g = Shop.findGood(goodsId);
            if (g == null) throw new IllegalArgumentException("no such good " + goodsId);
            state.purchased.computeIfAbsent(u.id, k -> new ArrayList<>());
            String id = Json.str(g, "id");
            if (!state.purchased.get(u.id).contains(id)) state.purchased.get(u.id).add(id);
            save();
        }
    }

    void smsSent(String phone, String code) {
        smsLog.put(phone, code);
        log("[sms] to " + phone + ": code " + code);
    }

    static void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    void save() {
        state.save(dataDir);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Req r = new Req(ex, body);
            String p = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
            Object result = null;
            boolean pathKnown = false;
            ApiError error = null;
            synchronized (state) {
                try {
                    for (Route rt : routes) {
                        Matcher m = rt.pattern.matcher(p);
                        if (!m.matches()) continue;
                        pathKnown = true;
                        if (!rt.method.equals(r.method) && !(rt.method.equals("GET") && r.method.equals("HEAD"))) continue;
                        r.m = m;
                        result = rt.handler.handle(r);
                        if (!r.method.equals("GET") && !r.method.equals("HEAD")) save();
                        break;
                    }
                    if (result == null && error == null) {
                        error = pathKnown ? new ApiError(405, "method_not_allowed", "不支持的请求方法")
                                : new ApiError(404, "not_found", "接口不存在: " + p);
                    }
                } catch (ApiError e) {
                    error = e;
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    error = new ApiError(500, "internal_error", "服务器内部错误: " + e);
                }
            }
            if (error != null) {
                JsonObject err = new JsonObject();
                err.addProperty("code", error.code);
                err.addProperty("message", error.getMessage());
                err.add("info", JsonNull.INSTANCE);
                JsonArray arr = new JsonArray();
                arr.add(err);
                JsonObject env = new JsonObject();
                env.add("data", JsonNull.INSTANCE);
                env.add("errors", arr);
                env.addProperty("success", false);
                send(ex, error.status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
                log("[http] " + r.method + " " + r.path + " -> " + error.status + " " + error.code);
            } else if (result instanceof Raw raw) {
                send(ex, raw.status, raw.type, raw.body);
            } else {
                JsonObject env = new JsonObject();
                env.add("data", result instanceof JsonElement je ? je : GSON.toJsonTree(result));
                env.add("errors", new JsonArray());
                env.addProperty("success", true);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Date", HTTP_DATE.format(Instant.now()));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /* ------------------------------------------------------------------ files */

    /** Stores bytes and returns the absolute URL they are served at. */
    String storeFile(String contentType, byte[] data, String ext) {
        String id = newId() + (ext == null ? "" : ext);
        State.Blob b = new State.Blob();
        b.type = contentType;
        b.b64 = Base64.getEncoder().encodeToString(data);
        state.files.put(id, b);
        return baseUrl + "/files/" + id;
    }

    /** The stored bytes behind a URL handed out by storeFile, or null. */
    byte[] fileOf(String url) {
        if (url == null) return null;
        int i = url.lastIndexOf("/files/");
        if (i < 0) return null;
        State.Blob b = state.files.get(url.substring(i + 7));
        return b == null ? null : Base64.getDecoder().decode(b.b64);
    }

    Raw serveFile(String id) {
        State.Blob b = state.files.get(id);
        if (b == null) throw new ApiError(404, "file_not_found", "文件不存在");
        return new Raw(200, b.type, Base64.getDecoder().decode(b.b64));
    }

    /* ------------------------------------------------------------------ main */

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        log("[server] base url " + s.baseUrl() + "  (Ctrl+C to stop)");
        Thread.currentThread().join();
    }
}
