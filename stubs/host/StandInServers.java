// Stand-in for the remote servers the mod calls: the session API, the account-link claim and the public weather service.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StandInServers {
    private final int requestedPort;
    private final String policyJson, loginKey, weatherCode;
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;

    public StandInServers(int port, String policyJson, String loginKey, String weatherCode) {
        this.requestedPort = port;
        this.policyJson = policyJson;
        this.loginKey = loginKey;
        this.weatherCode = weatherCode;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Each call as "METHOD path body", in order of arrival. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        synchronized (this) {
            calls.add(line);
        }
        System.out.println("[stand-in] " + line);

        if (path.matches("/api/v1/session/(start|heartbeat|end)")) {
            if (!method.equals("POST")) reply(ex, 405, "{}");
            else reply(ex, 200, policyJson);
        } else if (path.equals("/api/v1/link/claim")) {
            if (!method.equals("POST")) reply(ex, 405, "{}");
            else if (!loginKey.equals(ex.getRequestHeaders().getFirst("X-Vetro-Login-Key"))) reply(ex, 401, "{\"error\":\"bad key\"}");
            else if (!hasCode(body)) reply(ex, 400, "{\"error\":\"no code\"}");
            else reply(ex, 200, "{\"linked\":true}");
        } else if (path.equals("/") && method.equals("GET") && "format=j1".equals(query)) {
            // Only weatherCode is filled in, while the public service's j1 reply carries many more
            // fields in each current condition and has other top-level sections as well.
            JsonObject current = new JsonObject();
            current.addProperty("weatherCode", weatherCode);
            JsonObject root = new JsonObject();
            JsonArray arr = new JsonArray();
            arr.add(current);
            root.add("current_condition", arr);
            reply(ex, 200, root.toString());
        } else {
            reply(ex, 404, "{}");
        }
    }

    private static boolean hasCode(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (!json.isJsonObject()) return false;
            JsonElement code = json.getAsJsonObject().get("code");
            return code != null && code.isJsonPrimitive() && !code.getAsString().isBlank();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port [--policy JSON] [--login-key KEY] [--weather-code CODE] */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandInServers port [--policy JSON] [--login-key KEY] [--weather-code CODE]");
            System.exit(2);
        }
        String policy = "{}", key = "test-key", code = "113";
        for (int i = 1; i < args.length; i += 2) {
            if (i + 1 == args.length) throw new IllegalArgumentException("missing value for " + args[i]);
            switch (args[i]) {
                case "--policy" -> policy = args[i + 1];
                case "--login-key" -> key = args[i + 1];
                case "--weather-code" -> code = args[i + 1];
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        StandInServers s = new StandInServers(Integer.parseInt(args[0]), policy, key, code);
        s.start();
        System.out.println("[stand-in] listening on http://127.0.0.1:" + s.port());
    }
}
