/*
 * Stand-in for the lending backend (the "dljr" API the app calls) and for the third-party payment
 * service pages (recharge, withdraw, pay password). In-process, in memory, seeded from seed.json;
 * serves http://127.0.0.1:<free port>/ in the app's wire protocol (com.rd.app.net.NetUtils):
 * POST form parameters in, {"res_code","res_msg","res_data"} out (1 success, 0 refused,
 * -1 not logged in); GET for web pages and images.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    private static StubServer running;

    /** The state; replaced by reset(). Handlers run under the StubServer.class lock. */
    static Store db;
    static String base;

    /** Paths whose next request is closed unanswered, as a network failure (set by a test). */
    private static final java.util.Set<String> dropped = new java.util.HashSet<String>();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<String, Route>();

    interface Handler { Object handle(Req r) throws Exception; }

    /** login: 1 required (res_code -1 when missing); 0 or -2 not required (-2 marks the routes used before logging in). */
    static final class Route {
        final Handler h; final int login; final boolean web;
        Route(Handler h, int login, boolean web) { this.h = h; this.login = login; this.web = web; }
    }

    /** A refusal: res_code 0 (or -1) with a message. */
    static final class Refuse extends RuntimeException {
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
    }

    /** A web reply: HTML text or image bytes. */
    static final class Page {
        final String type; final byte[] body;
        Page(String type, byte[] body) { this.type = type; this.body = body; }
    }

    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
        }
        return running;
    }

    private StubServer() throws Exception {
        synchronized (StubServer.class) {
            db = Store.load();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        UserApi.routes(this);
        InvestApi.routes(this);
        BondApi.routes(this);
        AccountApi.routes(this);
        WebApi.routes(this);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) { serve(ex); }
        });
        http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        }));
        // The dispatcher thread inherits daemon-ness from the thread that starts the server.
        Thread starter = new Thread(new Runnable() {
            public void run() { http.start(); }
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public String baseUrl() { return base; }

    /** Puts the state back to the seed (logs everybody out, forgets codes and orders). */
    public void reset() {
        synchronized (StubServer.class) {
            db = Store.load();
            dropped.clear();
        }
    }

    /** The last SMS / e-mail code generated for a phone number, e-mail address or user name. */
    public static String lastCode(String phoneOrEmail) {
        synchronized (StubServer.class) {
            if (db == null || phoneOrEmail == null) return null;
            return db.lastCodes.get(phoneOrEmail.trim().toLowerCase());
        }
    }

    /** The next request to path gets no reply. */
    public static void dropNext(String path) {
        synchronized (StubServer.class) {
            dropped.add(path);
        }
    }

    void api(String path, int login, Handler h) { routes.put(path, new Route(h, login, false)); }

    void web(String path, int login, Handler h) { routes.put(path, new Route(h, login, true)); }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            synchronized (StubServer.class) {
                if (dropped.remove(path)) return;
            }
            Req r = new Req(path, "GET".equalsIgnoreCase(ex.getRequestMethod()));
            parse(r.p, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                String text = new String(body, UTF8);
                if (ct != null && ct.contains("json")) {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject())
                        for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet())
                            if (!en.getValue().isJsonNull())
                                r.p.put(en.getKey(), en.getValue().isJsonPrimitive()
                                        ? en.getValue().getAsString() : en.getValue().toString());
                } else {
                    parse(r.p, text);
                }
            }
            Route route = routes.get(path);
            // account/doRecharge.html is an API (POST) and the payment page (GET).
            if ("account/doRecharge.html".equals(path) && r.get) route = routes.get("pay/session.html");
            if (route == null) {
                if (r.get) send(ex, 404, "text/html; charset=utf-8", WebApi.html("页面不存在", "<p>" + esc(path) + "</p>").getBytes(UTF8));
                else reply(ex, 0, "接口不存在: " + path, null);
                return;
            }
            Object out;
            try {
                synchronized (StubServer.class) {
                    r.user = db.byToken(r.s("token"));
                    if (route.login == 1 && r.user == null)
                        throw new Refuse(-1, r.s("token") == null ? "请先登录" : "登录已过期，请重新登录");
                    out = route.h.handle(r);
                }
            } catch (Refuse f) {
                if (route.web) {
                    send(ex, 200, "text/html; charset=utf-8", WebApi.html("提示", "<p id=\"error\">" + esc(f.getMessage()) + "</p>").getBytes(UTF8));
                } else {
                    reply(ex, f.code, f.getMessage(), null);
                }
                return;
            }
            if (out instanceof Page) {
                Page pg = (Page) out;
                send(ex, 200, pg.type, pg.body);
            } else {
                reply(ex, 1, "操作成功", out);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                reply(ex, 0, "服务器错误: " + t, null);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String msg, Object data) throws java.io.IOException {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("res_code", code);
        m.put("res_msg", msg);
        m.put("res_data", data == null ? new LinkedHashMap<String, Object>() : data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(m).getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parse(Map<String, String> into, String s) throws java.io.UnsupportedEncodingException {
        if (s == null || s.length() == 0) return;
        for (String kv : s.split("&")) {
            if (kv.length() == 0) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    // ---------------------------------------------------------------- request

    static final class Req {
        final String path;
        final boolean get;
        final Map<String, String> p = new HashMap<String, String>();
        Store.User user;

        Req(String path, boolean get) { this.path = path; this.get = get; }

        /** Trimmed value, null when absent, empty or "null". */
        String s(String k) {
            String v = p.get(k);
            if (v == null) return null;
            v = v.trim();
            return v.length() == 0 || "null".equals(v) ? null : v;
        }

        String s(String k, String def) { String v = s(k); return v == null ? def : v; }

        String need(String k, String what) {
            String v = s(k);
            if (v == null) throw no("请输入" + what);
            return v;
        }

        double d(String k, double def) {
            String v = s(k);
            if (v == null) return def;
            try { return Double.parseDouble(v); } catch (NumberFormatException e) { throw no("参数错误: " + k); }
        }

        int i(String k, int def) { return (int) d(k, def); }

        long l(String k, long def) {
            String v = s(k);
            if (v == null) return def;
            try { return Long.parseLong(v); } catch (NumberFormatException e) { return (long) d(k, def); }
        }

        int page() { return Math.max(1, i("page", 1)); }

        int size() { int n = i("pagesize", 10); return n < 1 ? 10 : n; }

        /** A Base64 parameter decoded (trailing newline, spaces for '+', bad Base64 → as sent). */
        String b64(String k) { return unb64(p.get(k)); }

        /** True when the parameter, decoded or as sent, equals the secret. */
        boolean matches(String k, String secret) {
            String raw = s(k);
            if (raw == null || secret == null) return false;
            return secret.equals(unb64(p.get(k))) || secret.equals(raw);
        }

        Store.User user() {
            if (user == null) throw new Refuse(-1, "请先登录");
            return user;
        }
    }

    static String unb64(String v) {
        if (v == null) return null;
        String t = v.replace("\r", "").replace("\n", "").replace(' ', '+').trim();
        if (t.length() == 0) return "";
        try {
            return new String(Base64.getMimeDecoder().decode(t), UTF8);
        } catch (IllegalArgumentException e) {
            return v.trim();
        }
    }

    static byte[] unb64Bytes(String v) {
        return Base64.getMimeDecoder().decode(v.replace("\r", "").replace("\n", "").replace(' ', '+').trim());
    }

    // ---------------------------------------------------------------- helpers shared by handlers

    static Refuse no(String msg) { return new Refuse(0, msg); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of rows plus page / pagesize / page_total (a page count, at least 1). */
    static <T> Map<String, Object> paged(Req r, String key, List<T> all, Mapper<T> f) {
        int page = r.page(), size = r.size();
        List<Object> rows = new ArrayList<Object>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) rows.add(f.map(all.get(i)));
        return m(key, rows, "page", page, "pagesize", size,
                "page_total", Math.max(1, (all.size() + size - 1) / size), "total", all.size());
    }

    interface Mapper<T> { Object map(T t); }

    static String code6() { return String.format("%06d", RND.nextInt(1000000)); }

    static String token() { return Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong()); }

    static String session(Store.User u) {
        String s = "S" + token();
        db.sessions.put(s, u.id);
        return s;
    }

    /** A session id, when sent, must be one this server gave to the same user. */
    static void checkSession(Req r, Store.User u) {
        String s = r.s("session_id");
        if (s == null) return;
        Integer owner = db.sessions.get(s);
        if (owner == null || owner != u.id) throw no("会话已失效，请返回重试");
    }

    /** Keeps a fresh code for a target (and remembers it for lastCode). */
    static String sendCode(String target, String... alsoUnder) {
        String c = code6();
        db.lastCodes.put(target.trim().toLowerCase(), c);
        for (String t : alsoUnder) if (t != null) db.lastCodes.put(t.trim().toLowerCase(), c);
        return c;
    }

    static String money(double v) { return String.format("%.2f", v); }

    static String fmt(long ms, String pattern) { return new SimpleDateFormat(pattern).format(new Date(ms)); }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String maskPhone(String p) {
        if (p == null || p.length() < 7) return p == null ? "" : p;
        return p.substring(0, 3) + "****" + p.substring(p.length() - 4);
    }

    static String maskName(String n) {
        if (n == null || n.length() == 0) return "";
        if (n.length() <= 2) return n.charAt(0) + "***";
        return n.charAt(0) + "***" + n.charAt(n.length() - 1);
    }

    static String maskEmail(String e) {
        if (e == null) return "";
        int at = e.indexOf('@');
        if (at < 1) return e;
        return e.substring(0, Math.min(2, at)) + "***" + e.substring(at);
    }

    static String maskRealname(String n) {
        if (n == null || n.length() == 0) return "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n.length() - 1; i++) b.append('*');
        return b.append(n.charAt(n.length() - 1)).toString();
    }

    /** Relative links in the data ("wx/open/notice.html") are made absolute. */
    static String abs(String url) {
        if (url == null || url.length() == 0 || url.startsWith("http")) return url == null ? "" : url;
        return base + url;
    }

    static String img(String key) { return base + "imgurl.html?size=big&pic=" + key; }
}
