/*
 * Stand-in for the app's server (ServerParams.APP_SERVER_URL_RELEASE, https://api.server.example:9010/),
 * which can't be had here. A small working replacement: the JDK's own HTTPS server on loopback, answering
 * from its data file (stubs/server-data.json) and from what each request sends, with the envelope the app
 * reads ({"ErrorCode": int, "ErrorMsg": string, "Data": ...}). It keeps what the app sends (logs, check-ins,
 * registrations) in memory and answers later calls from it.
 *
 * The app's addresses stay in its code: the JVM setting jdk.net.hosts.file (target/hosts, written by the
 * build) points api.server.example at this machine, and the build makes the self-signed certificate with
 * keytool (target/stub-server.p12) and a trust store holding it (target/stub-truststore.p12).
 *
 * Run alone: see README (java -cp ... stubserver.StubServer).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final String HOST = "api.server.example";
    public static final int PORT = 9010;
    private static final String STARTED = "stubserver.started";

    /** One call: its method, path (no leading '/'), query parameters, body and token header. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final String token;

        Call(String method, String path, Map<String, String> query, JsonObject body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        public String query(String name) {
            return query.getOrDefault(name, "");
        }

        public String body(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        /** The path's last segment, as in "common/loginconfiguration/{EmployeeNo}". */
        public String lastSegment() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    /** Thrown by a route to answer with an error envelope. */
    public static final class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Route {
        /** Returns the envelope's Data (an array or an object), or a whole envelope via {@link #envelope}. */
        JsonElement answer(Call call);
    }

    public final JsonObject data;
    /** What the app sent, by route, in order: the stub's memory of posted logs, check-ins, registrations. */
    public final Map<String, List<Call>> received = new LinkedHashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpsServer server;

    public StubServer(JsonObject data) {
        this.data = data;
        CommonRoutes.register(this);
        AccountRoutes.register(this);
        MainRoutes.register(this);
        WorkRoutes.register(this);
        DetectionRoutes.register(this);
        RecordsRoutes.register(this);
        CarsRoutes.register(this);
    }

    /** Routes are keyed "METHOD path" where path is matched exactly or as a prefix ending in '/'. */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    public static JsonObject load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Starts the server on loopback once per JVM (tests share it); returns null when it already runs. */
    public static synchronized StubServer startOnce(String root) throws Exception {
        if (System.getProperty(STARTED) != null) {
            return null;
        }
        StubServer stub = new StubServer(load(Paths.get(root, "stubs", "server-data.json")));
        stub.start(Paths.get(root, "target", "stub-server.p12"), PORT);
        System.setProperty(STARTED, "true");
        return stub;
    }

    public void start(Path keyStore, int port) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        // The loopback address that the hosts file gives the app's server name (InetAddress reads jdk.net.hosts.file).
        InetAddress address = InetAddress.getByName(HOST);
        server = HttpsServer.create(new InetSocketAddress(address.isLoopbackAddress() ? address : InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        if (!text.isBlank()) {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        String token = exchange.getRequestHeaders().getFirst("tokenId");
        Call call = new Call(exchange.getRequestMethod(), path, query, body, token == null ? "" : token);
        JsonObject reply;
        int status = 200;
        String key = find(call);
        if (key == null) {
            status = 404;
            reply = envelope(404, "unknown path " + path, new JsonArray());
        } else {
            synchronized (this) {
                received.computeIfAbsent(key, k -> new ArrayList<>()).add(call);
                try {
                    JsonElement answer = routes.get(key).answer(call);
                    reply = answer.isJsonObject() && answer.getAsJsonObject().has("ErrorCode")
                            ? answer.getAsJsonObject() : envelope(0, "", answer);
                } catch (Refusal refusal) {
                    reply = envelope(refusal.code, refusal.getMessage(), new JsonArray());
                }
            }
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String find(Call call) {
        String exact = call.method + " " + call.path;
        if (routes.containsKey(exact)) {
            return exact;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && exact.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ErrorCode", code);
        reply.addProperty("ErrorMsg", message);
        reply.add("Data", data);
        return reply;
    }

    public static JsonArray array(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    /** The user whose token the call carries; ErrorCode 1 (the app logs out) when there is none. */
    public JsonObject userByToken(Call call) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!call.token.isEmpty() && call.token.equals(user.get("TokenID").getAsString())) {
                return user;
            }
        }
        throw new Refusal(1, "로그인 정보가 만료되었습니다.");
    }

    public JsonObject userByEmployeeNo(String employeeNo) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("EmployeeNo").getAsString().equals(employeeNo)) {
                return user;
            }
        }
        throw new Refusal(404, "사용자 정보가 없습니다.");
    }

    public static void main(String[] args) throws Exception {
        String root = args.length > 0 ? args[0] : ".";
        StubServer stub = new StubServer(load(Paths.get(root, "stubs", "server-data.json")));
        stub.start(Paths.get(root, "target", "stub-server.p12"), args.length > 1 ? Integer.parseInt(args[1]) : PORT);
        System.out.println("stub server on https://api.server.example:" + (args.length > 1 ? args[1] : PORT) + "/ (loopback)");
        Thread.currentThread().join();
    }
}
