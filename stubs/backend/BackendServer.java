// Stands in for the app's backend server, which can't be had: an in-memory replacement
// on 127.0.0.1 that checks each request's signature, does the work of every path the app calls and answers
// from what it stored. Plain JDK HTTP server + Gson.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BackendServer {

    // The app's ApiConfig.getAppId() / getAppSecret() (placeholders, the same for every DEVELOPMENT value).
    static final String APP_ID = "YOUR_APP_ID";
    static final String APP_SECRET = "YOUR_APP_SECRET";
    static final String CONTEXT = "/boat-self-api/";
    /** Paths that only tests call in place of the pay provider's server or the merchant; a plain JSON body is enough. */
    static final Set<String> HOOKS = new HashSet<>(Arrays.asList(
            "pay/notify", "merchant/cusOrder/ship", "merchant/boathire/process"));

    final Store store = new Store();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api.Handler> routes = new HashMap<>();
    private HttpServer http;
    private String baseUrl;
    private volatile boolean verifySign = true;
    private volatile String faultPath;
    private FilesApi files;

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println(s.baseUrl());
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + CONTEXT;
        Seed.load(s.store, s.baseUrl);
        new PersonalApi(s);
        new PayApi(s, new TicketApi(s), new ShopApi(s));
        s.files = new FilesApi(s);
        s.http.createContext(CONTEXT, s::serve);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test hooks

    /** The latest SMS code sent to mobile (the outbox), or null. */
    public String latestCode(String mobile) {
        synchronized (store) {
            for (int n = store.outbox.size() - 1; n >= 0; n--) {
                if (store.outbox.get(n).mobile.equals(mobile)) return store.outbox.get(n).code;
            }
            return null;
        }
    }

    /** Publishes an app version (what appversion/findnew answers, with an APK at its downloadUrl). */
    public void setVersion(int versionCode, String versionName, boolean force) {
        synchronized (store) {
            files.setVersion(versionCode, versionName, force);
        }
    }

    /** The pay provider's notification: type "ticket" (id = order number) or "shop" (id = shop order id). */
    public void payNotify(String type, String id) {
        JsonObject d = new JsonObject();
        d.addProperty("type", type);
        d.addProperty("ticket".equals(type) ? "orderNo" : "orderId", id);
        call("pay/notify", d);
    }

    /** The merchant ships a paid shop order; null name/code pick a carrier and a tracking number. */
    public void shipOrder(String orderId, String logisticsName, String logisticsCode) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", orderId);
        d.addProperty("logisticsName", logisticsName);
        d.addProperty("logisticsCode", logisticsCode);
        call("merchant/cusOrder/ship", d);
    }

    /** The merchant processes a charter request (status 1 → 2) with a remark. */
    public void processCharter(long id, String remark) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("remark", remark);
        call("merchant/boathire/process", d);
    }

    public void setVerifySign(boolean verify) {
        verifySign = verify;
    }

    /** Makes every call of path fail inside the server (a server fault) until set back to null. */
    public void setFault(String path) {
        faultPath = path;
    }

    // ---- plumbing

    void route(String path, Api.Handler h) {
        routes.put(path, h);
    }

    /** Runs one path on the store; business errors come out as Api.Biz. */
    Object call(String path, JsonObject data) {
        synchronized (store) {
            return routes.get(path).handle(data);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            if (routes.containsKey(path)) {
                answerApi(ex, path, new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
            } else {
                byte[] body = "GET".equals(ex.getRequestMethod()) ? files.get(path) : null;
                if (body == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, FilesApi.type(path), body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // In the envelope with HTTP 200, as every answer: the app tells a server fault by retCode 500.
            send(ex, 200, "application/json; charset=UTF-8",
                    "{\"retCode\":500,\"retMsg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answerApi(HttpExchange ex, String path, String body) throws IOException {
        int code = 0;
        String msg = "成功";
        Object result = null;
        try {
            JsonObject data = unwrap(path, body);
            if (path.equals(faultPath)) throw new IllegalStateException("fault at " + path);
            result = call(path, data);
        } catch (Api.Biz b) {
            code = 1;
            msg = b.getMessage();
        }
        JsonObject out = new JsonObject();
        out.addProperty("retCode", code);
        out.addProperty("retMsg", msg);
        out.add("retData", gson.toJsonTree(result));
        System.out.println("[backend] " + path + " -> " + code + " " + msg);
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Parses the envelope {data, reqtime, sign, appid, reqpara}, checks its signature and returns data. */
    private JsonObject unwrap(String path, String body) {
        JsonObject env;
        try {
            env = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Api.biz("请求格式错误");
        }
        if (HOOKS.contains(path) && !env.has("sign")) return env;
        if (verifySign) {
            String raw = rawMember(body, "data");
            if (raw == null) raw = "null";
            String appid = Api.s(env, "appid");
            String text = "appid" + appid + "data" + raw + "reqpara" + "" + "reqtime" + Api.l(env, "reqtime");
            if (!APP_ID.equals(appid) || !sha1Upper(APP_SECRET + text + APP_SECRET).equals(Api.s(env, "sign"))) {
                throw Api.biz("签名错误");
            }
        }
        JsonElement data = env.get("data");
        if (data == null || data.isJsonNull()) return null;
        if (!data.isJsonObject()) throw Api.biz("请求格式错误");
        return data.getAsJsonObject();
    }

    static String sha1Upper(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The raw JSON text of member `name` of the top-level object in json, or null when absent. */
    static String rawMember(String json, String name) {
        int i = ws(json, 0);
        if (i >= json.length() || json.charAt(i) != '{') return null;
        i = ws(json, i + 1);
        while (i < json.length() && json.charAt(i) == '"') {
            int keyEnd = valueEnd(json, i);
            String key = json.substring(i + 1, keyEnd - 1);
            i = ws(json, keyEnd);
            if (i >= json.length() || json.charAt(i) != ':') return null;
            int start = ws(json, i + 1);
            int end = valueEnd(json, start);
            if (key.equals(name)) return json.substring(start, end);
            i = ws(json, end);
            if (i < json.length() && json.charAt(i) == ',') i = ws(json, i + 1);
        }
        return null;
    }

    private static int ws(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    /** End (exclusive) of the JSON value starting at i. */
    private static int valueEnd(String s, int i) {
        int depth = 0;
        boolean inString = false;
        for (int j = i; j < s.length(); j++) {
            char c = s.charAt(j);
            if (inString) {
                if (c == '\\') j++;
                else if (c == '"') {
                    inString = false;
                    if (depth == 0) return j + 1;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                if (depth == 0) return j;
                if (--depth == 0) return j + 1;
            } else if (depth == 0 && (c == ',' || Character.isWhitespace(c))) {
                return j;
            }
        }
        return s.length();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
