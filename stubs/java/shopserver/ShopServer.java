// Stand-in for the shop's server (for the tests and the start command): a small local HTTP
// server that answers the app's API under /API2.0 and the parcel service under
// /handler/xcb.ashx from the in-memory Store, and serves placeholder images and the update file.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopServer {

    public static final String API = "/API2.0";
    public static final String PARCELS = "/handler/xcb.ashx";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE = 10;
    /** Set by main(): the SMS codes the server "sends" are printed on its console. */
    static volatile boolean console;

    /** One endpoint: answers the whole reply (usually an envelope). */
    interface Api {
        JsonObject handle(Req r);
    }

    /** Thrown by a handler to answer {statu, data=message}. */
    static class Fail extends RuntimeException {
        final String statu;

        Fail(String statu, String msg) {
            super(msg);
            this.statu = statu;
        }
    }

    static Fail fail(String msg) {
        return new Fail("FAIL", msg);
    }

    /** A request: its form/query parameters, the Host it was sent to and the store. */
    static class Req {
        final Map<String, String> params;
        final String host;
        final Store store;

        Req(Map<String, String> params, String host, Store store) {
            this.params = params;
            this.host = host;
            this.store = store;
        }

        /** The parameter, trimmed; "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The account of the token parameter; answers LOGINFAIL when missing or unknown. */
        Store.Account user() {
            Store.Account a = store.byToken(p("token"));
            if (a == null) throw new Fail("LOGINFAIL", "登录已失效，请重新登录");
            return a;
        }

        String img(String name) {
            return name == null || name.isEmpty() ? "" : url("/img/" + name);
        }

        String url(String path) {
            return "http://" + host + path;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Map<String, Api> routes = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        AccountApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one). */
    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("shop server cannot listen on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back to the seed. */
    public void reset() {
        store.load();
    }

    public Store store() {
        return store;
    }

    /** The number of requests being answered now. */
    public int busy() {
        return busy.get();
    }

    /** Registers an endpoint of the API, path as in HttpUrl after the base address. */
    void api(String path, Api a) {
        routes.put(API + path, a);
    }

    void route(String fullPath, Api a) {
        routes.put(fullPath, a);
    }

    private void exchange(HttpExchange ex) {
        busy.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                resource(ex, "/shopserver/img/" + path.substring(5), "image/png");
            } else if (path.startsWith("/download/")) {
                resource(ex, "/shopserver/update/" + path.substring(10), "application/vnd.android.package-archive");
            } else if (path.startsWith("/detail/")) {
                send(ex, 200, "text/html; charset=utf-8", detail(path.substring(8)).getBytes(StandardCharsets.UTF_8));
            } else {
                Api api = routes.get(path);
                JsonObject reply;
                int code = 200;
                if (api == null) {
                    code = 404;
                    reply = envelope("FAIL", "接口不存在");
                } else {
                    Map<String, String> params = new HashMap<>();
                    form(ex.getRequestURI().getRawQuery(), params);
                    if ("POST".equals(ex.getRequestMethod())) form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                    String host = ex.getRequestHeaders().getFirst("Host");
                    Req r = new Req(params, host == null ? "127.0.0.1:" + getPort() : host, store);
                    synchronized (store) {
                        try {
                            reply = api.handle(r);
                        } catch (Fail f) {
                            reply = envelope(f.statu, f.getMessage());
                        }
                    }
                }
                send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        GSON.toJson(envelope("FAIL", "服务器错误")).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
            busy.decrementAndGet();
        }
    }

    /** The web detail page of a product ("p<id>.html") or a group buy ("g<activeid>.html"). */
    private String detail(String name) {
        String id = name.replaceAll("\\.html$", "");
        String title = "", text = "", pic = "";
        synchronized (store) {
            Store.Product p = id.startsWith("p") ? store.products.get(id.substring(1)) : null;
            Store.GroupBuy g = id.startsWith("g") ? store.groupbuys.get(id.substring(1)) : null;
            if (p != null) {
                title = p.title;
                text = p.detail;
                pic = p.lipic;
            } else if (g != null) {
                title = g.name;
                text = g.detail;
                pic = g.lipic;
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p>" + (pic.isEmpty() ? "" : "<img src=\"/img/" + pic + "\" width=\"100%\">")
                + "</body></html>";
    }

    private void resource(HttpExchange ex, String name, String type) throws IOException {
        InputStream in = name.contains("..") ? null : ShopServer.class.getResourceAsStream(name);
        if (in == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (InputStream i = in) {
            send(ex, 200, type, readAll(i));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** Parses an application/x-www-form-urlencoded string (UTF-8) into the map. */
    static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    // ---- replies ----

    static JsonObject envelope(String statu, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statu", statu);
        o.add("data", tree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return envelope("SUCCESS", data);
    }

    /** A page of the list from the offset in "current", with more "YES"/"NO". */
    static JsonObject paged(List<? extends JsonElement> all, Req r) {
        int from = Math.min(Math.max(number(r.p("current")), 0), all.size());
        int to = Math.min(from + PAGE, all.size());
        JsonArray page = new JsonArray();
        for (JsonElement e : all.subList(from, to)) page.add(e);
        JsonObject o = ok(page);
        o.addProperty("more", to < all.size() ? "YES" : "NO");
        return o;
    }

    /** A JSON object from name, value pairs; values are JSON elements, strings, numbers, beans. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof BigDecimal) return GSON.toJsonTree(money((BigDecimal) v));
        return GSON.toJsonTree(v);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount in the text, or null if it is no amount. */
    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Starts a server; port from args[0], default 8080. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        console = true;
        ShopServer s = start(port);
        String base = "http://127.0.0.1:" + s.getPort();
        System.out.println("Shop server stand-in listening on " + base);
        System.out.println("  API:            " + base + API);
        System.out.println("  parcel service: " + base + PARCELS);
        System.out.println("Point the app at it with:");
        System.out.println("  -Dshop.url=" + base + API + " -Dshop.urls=" + base + PARCELS);
        System.out.println("Demo account: 13800138000 / 123456 (pay password 123456); SMS codes are printed here.");
    }
}
