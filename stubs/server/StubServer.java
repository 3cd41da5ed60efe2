/*
 * Stand-in for the app's backend, which cannot be had here: a small JDK HTTP server on 127.0.0.1
 * serving the paths of ApiServiceNew and ApiNewUpdate from in-memory data loaded from data.json
 * beside this file. Compiled as test source; AppLauncher and the tests start it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class StubServer {

    public static final int PORT = 18080;
    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Function<Request, JsonObject>> handlers = new HashMap<>();
    /** the data, as loaded from data.json and changed by the requests since */
    public JsonObject data;

    /** Starts the server once per JVM and loads the data afresh. */
    public static synchronized StubServer start() {
        try {
            if (instance == null) {
                instance = new StubServer();
            }
            instance.reset();
            return instance;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        OrderApi.register(this);
        AccountApi.register(this);
        ShopApi.register(this);
        ShopListApi.register(this);
        CouponApi.register(this);
        AddressApi.register(this);
        PurchaseApi.register(this);
        http.start();
    }

    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void on(String path, Function<Request, JsonObject> handler) {
        handlers.put("/" + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Function<Request, JsonObject> handler = handlers.get(exchange.getRequestURI().getPath());
        byte[] body;
        int status = 200;
        if (handler == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            Request request = new Request(exchange.getRequestHeaders().getFirst("token"), readForm(exchange));
            JsonObject answer;
            synchronized (this) {
                answer = handler.apply(request);
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String text = buffer.toString("UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            text = text.isEmpty() ? query : text + "&" + query;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    // ---- helpers for the handlers ----

    /** the user that the request's token belongs to, or null */
    JsonObject user(Request request) {
        if (request.token == null || request.token.isEmpty()) return null;
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (request.token.equals(str(u.getAsJsonObject(), "token"))) return u.getAsJsonObject();
        }
        return null;
    }

    JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return answer;
    }

    static JsonObject ok(Object data, String msg) {
        JsonObject answer = ok(data);
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject fail(String errorMsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errorMsg", errorMsg);
        return answer;
    }

    /** a request's form fields and token */
    static class Request {
        final String token;
        final Map<String, String> form;

        Request(String token, Map<String, String> form) {
            this.token = token;
            this.form = form;
        }

        String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double getDouble(String key) {
            try {
                return Double.parseDouble(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
