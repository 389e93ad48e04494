/*
 * Stand-in for the shop's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's GraphQL operations (POST /graphql, by operation name) and REST calls (by path),
 * computing each answer from the request and the data files in stubs/backend/data/ (one JSON file
 * an area, read as data.get("<file name>")). The tests and the start command run it on a free port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class BackendStub implements AutoCloseable {

    /** A request as a handler sees it: method, path, query parameters and the JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        /** GraphQL only: the operation's variables. */
        public final JsonObject variables;

        Request(String method, String path, Map<String, String> query, JsonObject body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            JsonElement vars = body == null ? null : body.get("variables");
            this.variables = vars != null && vars.isJsonObject() ? vars.getAsJsonObject() : new JsonObject();
        }
    }

    /** Computes the answer to a request from the data; a GraphQL handler returns the "data" object. */
    public interface Handler {
        JsonElement handle(Request request, JsonObject data);
    }

    /** GraphQL handlers by operation name. */
    static final Map<String, Handler> GRAPHQL = new HashMap<>();
    /** REST handlers by path (the path without the leading "/"; a trailing "*" matches any rest). */
    static final Map<String, Handler> REST = new HashMap<>();

    static {
        // each area's calls register themselves here
        BackInStockApi.register();
        HotSaleApi.register();
        SidebarApi.register();
        WelcomePageApi.register();
        CouponApi.register();
        SalePageListApi.register();
        StaffBoardApi.register();
        RetailStoreApi.register();
        MemberApi.register();
    }

    private final HttpServer server;
    private final JsonObject data;

    private BackendStub(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the stand-in on 127.0.0.1, on a free port, with the data files of [dataDir]. */
    public static BackendStub start(Path dataDir) throws IOException {
        JsonObject data = new JsonObject();
        if (Files.isDirectory(dataDir)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
                for (Path file : files) {
                    String name = file.getFileName().toString().replace(".json", "");
                    data.add(name, JsonParser.parseString(Files.readString(file)));
                }
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendStub stub = new BackendStub(server, data);
        server.createContext("/", stub::serve);
        server.start();
        return stub;
    }

    /** Starts the stand-in with the data files beside this source tree. */
    public static BackendStub start() throws IOException {
        return start(Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceFirst("^/", "");
            JsonObject body = null;
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank()) body = JsonParser.parseString(text).getAsJsonObject();
            }
            Request request = new Request(exchange.getRequestMethod(), path, queryOf(uri), body);
            if (path.equals("graphql")) {
                String operation = body == null || !body.has("operationName") ? "" : body.get("operationName").getAsString();
                Handler handler = GRAPHQL.get(operation);
                JsonObject reply = new JsonObject();
                if (handler == null) {
                    status = 400;
                    reply.addProperty("error", "unknown operation " + operation);
                } else {
                    reply.add("data", handler.handle(request, data));
                }
                answer = reply;
            } else {
                Handler handler = restHandler(path);
                if (handler == null) {
                    status = 404;
                    JsonObject reply = new JsonObject();
                    reply.addProperty("error", "no such call " + path);
                    answer = reply;
                } else {
                    answer = handler.handle(request, data);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            JsonObject reply = new JsonObject();
            reply.addProperty("error", String.valueOf(e));
            answer = reply;
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Handler restHandler(String path) {
        Handler exact = REST.get(path);
        if (exact != null) return exact;
        for (Map.Entry<String, Handler> entry : REST.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) return entry.getValue();
        }
        return null;
    }

    private static Map<String, String> queryOf(URI uri) {
        Map<String, String> query = new HashMap<>();
        String raw = uri.getQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
            else if (!pair.isEmpty()) query.put(pair, "");
        }
        return query;
    }

    /** Runs the stand-in until the process is stopped, printing its URL. */
    public static void main(String[] args) throws Exception {
        BackendStub stub = start();
        System.out.println("backend stand-in at " + stub.url());
        Thread.currentThread().join();
    }
}
