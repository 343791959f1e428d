/*
 * Stand-in for the app's backend services, which can't be had: the core, core reader, media, version,
 * notification center, talent pool, secondary authentication, tracker and external token hosts, the two raw
 * addresses that HttpConnectionAdapter calls, and the account service behind the sign-in stand-in
 * (stubs/java). One small HTTP server (the JDK's com.sun.net.httpserver) on localhost; each host is a path
 * prefix (see /work/notes/server.md). State lives in memory (Store), seeded from seed.json.
 *
 * Start: main() (port from -Dsylelor.server.port, default 8089), or start(port) / stop() from tests.
 */
package com.sylelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final String PORT_PROPERTY = "sylelor.server.port";
    public static final int DEFAULT_PORT = 8089;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Hosts whose executors are legacy (status_code bodies); all others answer standard {"data": ...} bodies. */
    private static final Set<String> LEGACY_HOSTS = Set.of("core", "media", "sec");
    /** Hosts that answer bare JSON bodies. */
    private static final Set<String> PLAIN_HOSTS = Set.of("auth", "outbox", "vimeo");

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static final List<Route> ROUTES = new ArrayList<>();
    /** The requests served since the start, as "METHOD host:port/path" (which host the app called). */
    private static final List<String> REQUESTS = new ArrayList<>();

    static {
        AppRoutes.register();
        AuthRoutes.register();
    }

    private StubServer() {
    }

    public static void main(String[] args) {
        int port = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        log("listening on http://localhost:" + port + "/ (hosts: core, reader, media, version, notif, tp, sec, trk,"
                + " ext, files, vimeo, maps, auth; codes sent: GET /outbox)");
    }

    /** Starts the server on the port (0 = any free port) with fresh state from the seed; returns the port. */
    public static synchronized int start(int port) {
        stop();
        REQUESTS.clear();
        try {
            store = Store.seeded(port);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StubServer::handle);
            executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            store.port = server.getAddress().getPort();
            return store.port;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** The requests served since the start, as "METHOD host:port/path", for code that runs the server in-process. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(REQUESTS);
    }

    /** The live state, for code that runs the server in-process. */
    public static synchronized Store store() {
        return store;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private record Route(Set<String> hosts, String method, String[] parts, boolean auth, Handler handler) {
    }

    /** Adds a route: hosts comma separated, pattern segments in braces are path parameters. */
    static void route(String hosts, String method, String pattern, boolean auth, Handler handler) {
        String[] parts = pattern.isEmpty() ? new String[0] : pattern.split("/");
        ROUTES.add(new Route(Set.of(hosts.split(",")), method, parts, auth, handler));
    }

    /** A request failure, answered in the host's error format. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final JsonArray fields;

        Fail(int status, String code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, String code, String message, JsonArray fields) {
            super(message);
            this.status = status;
            this.code = code;
            this.fields = fields;
        }
    }

    /** A body sent as it is, without the host's envelope. */
    record Raw(int status, String contentType, byte[] body) {
        static Raw json(int status, JsonElement json) {
            return new Raw(status, "application/json; charset=utf-8",
                    GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Req {
        final String host;
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        final Store store;
        Store.Account account;
        String token;
        private JsonElement json;
        private Map<String, Multipart.Part> parts;

        Req(String host, String method, String path, String rawQuery, Headers headers, byte[] body, Store store) {
            this.host = host;
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.store = store;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (pair.isEmpty()) continue;
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        String param(String name) {
            return params.get(name);
        }

        long id(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "BAD_REQUEST", "Invalid " + name);
            }
        }

        int queryInt(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        JsonElement json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new Fail(400, "BAD_REQUEST", "Body is not JSON");
                }
            }
            return json;
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Fail(400, "BAD_REQUEST", "A JSON object is expected");
            return e.getAsJsonObject();
        }

        JsonArray arr() {
            JsonElement e = json();
            if (!e.isJsonArray()) throw new Fail(400, "BAD_REQUEST", "A JSON array is expected");
            return e.getAsJsonArray();
        }

        Map<String, Multipart.Part> parts() {
            if (parts == null) {
                parts = Multipart.parse(headers.getFirst("Content-Type"), body);
            }
            return parts;
        }

        /** The signed-in account; 401 when the request carries no valid bearer token. */
        Store.Account user() {
            if (account == null) {
                throw new Fail(401, "auth".equals(host) ? "NotAuthorizedException" : "UNAUTHORIZED", "No valid session");
            }
            return account;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private static void handle(HttpExchange ex) throws IOException {
        Store st;
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        synchronized (StubServer.class) {
            st = store;
            REQUESTS.add(method + " " + ex.getRequestHeaders().getFirst("Host") + rawPath);
        }
        String[] segs = rawPath.replaceAll("^/|/$", "").split("/");
        String host = segs[0];
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Object result;
            try {
                result = dispatch(st, host, method, segs, ex, body);
            } catch (Fail f) {
                result = f;
            } catch (RuntimeException e) {
                e.printStackTrace();
                result = new Fail(500, "SERVER_ERROR", String.valueOf(e));
            }
            if (result instanceof Fail f) {
                status = f.status;
                out = GSON.toJson(errorBody(host, f)).getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof Raw raw) {
                status = raw.status();
                type = raw.contentType();
                out = raw.body();
            } else {
                status = 200;
                JsonElement data = result instanceof JsonElement je ? je : GSON.toJsonTree(result);
                JsonElement reply = data;
                if (!PLAIN_HOSTS.contains(host)) {
                    JsonObject env = new JsonObject();
                    if (LEGACY_HOSTS.contains(host)) {
                        env.addProperty("status", "success");
                        env.addProperty("status_code", 200);
                    }
                    env.add("data", data);
                    reply = env;
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        log(method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object dispatch(Store st, String host, String method, String[] segs, HttpExchange ex, byte[] body)
            throws Exception {
        String path = String.join("/", java.util.Arrays.copyOfRange(segs, 1, segs.length));
        boolean hostKnown = false;
        for (Route r : ROUTES) {
            if (!r.hosts().contains(host)) continue;
            hostKnown = true;
            if (!r.method().equals(method) || r.parts().length != segs.length - 1) continue;
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < r.parts().length && match; i++) {
                String p = r.parts()[i];
                String s = decode(segs[i + 1]);
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), s);
                else match = p.equals(s);
            }
            if (!match) continue;
            Req req = new Req(host, method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, st);
            req.params.putAll(params);
            synchronized (st) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    req.token = auth.substring(7).trim();
                    req.account = st.accountForAccessToken(req.token);
                }
                if (r.auth()) req.user();
                return r.handler().handle(req);
            }
        }
        throw new Fail(404, "NOT_FOUND", hostKnown ? "No such endpoint: " + method + " /" + host + "/" + path
                : "Unknown host prefix: /" + host);
    }

    /** Legacy hosts answer {status, status_code, data}; standard hosts {errors: [{status, code, detail}]}. */
    private static JsonObject errorBody(String host, Fail f) {
        JsonObject body = new JsonObject();
        if (LEGACY_HOSTS.contains(host)) {
            body.addProperty("status", "error");
            body.addProperty("status_code", f.status);
            if (f.fields != null) {
                body.add("data", f.fields);
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("message", f.getMessage());
                data.addProperty("code", f.code);
                body.add("data", data);
            }
        } else if ("auth".equals(host)) {
            body.addProperty("type", f.code);
            body.addProperty("message", f.getMessage());
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("status", f.status);
            error.addProperty("code", f.code);
            error.addProperty("detail", f.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            body.add("errors", errors);
        }
        return body;
    }
}
