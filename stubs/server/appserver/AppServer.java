// Stand-in for the app server (can't be had): a small working replacement on the
// JDK's HTTP server, for the tests and the start. It reads the app's DES-wrapped GET
// requests with the app's own DES, answers them by Method, registers each device at
// its first login, and serves the APK of the release it publishes.
package appserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talvatia.imoney.utils.DES;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves two contexts on a loopback port chosen at start: API requests carry a DES-wrapped
 * parameter map in sec, and the Method value picks the answer, while /apk/ returns the published
 * release's bytes only when the request path ends the release url. Shared state (accounts keyed by
 * imei, the release and its APK) is guarded by the instance lock. Login registers an unknown imei
 * with the next id and an IM-prefixed client number, and rejects a known imei whose password
 * differs with 403. Unparseable sec or an unknown Method gives 400.
 */
public class AppServer {

    public static final String API = "/diamonds/API/V100/";
    private static final String APK = "/apk/";

    private final HttpServer http;
    private final Object params;
    private final Map<String, Map<String, String>> accounts = new LinkedHashMap<String, Map<String, String>>();
    private Map<String, String> release = null;
    private byte[] releaseApk = null;

    public AppServer() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("params.json")) {
            params = JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(API, this::api);
        http.createContext(APK, this::apk);
        http.start();
    }

    /** What the app's Constant.baseUrl is set to, to talk to this server. */
    public String getBaseUrl() {
        return getAddress() + API + "?sec=";
    }

    public String getAddress() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes a release; with apk null its file is missing from the server. */
    public synchronized void publish(String version, String description, String force, byte[] apk) {
        release = new LinkedHashMap<String, String>();
        release.put("version", version);
        release.put("description", description);
        release.put("force", force);
        release.put("url", getAddress() + APK + "imoney-" + version + ".apk");
        releaseApk = apk;
    }

    /** The account that imei registered (id, client_no, imei, model, password, promoterID), or null. */
    public synchronized Map<String, String> getAccount(String imei) {
        return accounts.get(imei);
    }

    public synchronized Map<String, String> register(String imei, String model, String password, String promoterID) {
        Map<String, String> account = new LinkedHashMap<String, String>();
        int id = accounts.size() + 1;
        account.put("id", String.valueOf(id));
        account.put("client_no", "IM" + (100000 + id));
        account.put("imei", imei);
        account.put("model", model);
        account.put("password", password);
        account.put("promoterID", promoterID);
        accounts.put(imei, account);
        return account;
    }

    private void api(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> request;
        try {
            // the Base64 of sec comes as it is, not URL-encoded: a '+' is a '+'
            request = new DES().dewrapperParameter(query.substring(query.indexOf("sec=") + 4));
        } catch (Exception e) {
            send(exchange, 400, "{\"msg\":\"bad sec\"}");
            return;
        }
        Map<String, Object> answer = new HashMap<String, Object>();
        String method = String.valueOf(request.get("Method"));
        synchronized (this) {
            if (method.equals("getClientUpdate")) {
                answer.put("datas", release);
            } else if (method.equals("login") && request.get("imei") != null && request.get("password") != null) {
                Map<String, String> account = accounts.get(request.get("imei"));
                if (account == null) {
                    account = register(request.get("imei"), request.get("model"),
                            request.get("password"), request.get("promoterID"));
                } else if (!account.get("password").equals(request.get("password"))) {
                    send(exchange, 403, "{\"msg\":\"wrong password\"}");
                    return;
                }
                Map<String, String> shown = new HashMap<String, String>();
                shown.put("id", account.get("id"));
                shown.put("client_no", account.get("client_no"));
                answer.put("account", shown);
            } else if (method.equals("")) {
                answer.put("map", params);
            } else {
                send(exchange, 400, "{\"msg\":\"unknown method\"}");
                return;
            }
        }
        send(exchange, 200, JSON.toJSONString(answer));
    }

    private void apk(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (this) {
            boolean found = release != null && releaseApk != null
                    && release.get("url").endsWith(exchange.getRequestURI().getPath());
            body = found ? releaseApk : null;
        }
        if (body == null) {
            reply(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 200, "application/vnd.android.package-archive", body);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        reply(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
