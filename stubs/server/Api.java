// Part of the backend stand-in (see Main): reads a request's parameters and routes it by path.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves every request through one HttpHandler. handle builds a Req from the path (with its prefix
 * stripped by route), the query string, the headers (keys lower-cased, first value only) and the
 * body. A JSON-object body or a form body adds to the parameters and overrides query keys of the
 * same name, while a body starting with "<" is left unparsed. The endpoint registered with on runs
 * synchronized on the store, so no two requests' endpoints run at once. Its result is wrapped as
 * {errno 0, errmsg, data} plus any Top keys, or sent as it is when it is Raw; a Fail becomes
 * {errno, errmsg}. Unknown routes get a bare 404, and every other answer is sent with status 200.
 */
public class Api implements HttpHandler {

    /** One endpoint: answers the request's data, or throws Fail. */
    public interface Endpoint {
        Object handle(Req req);
    }

    /** An errno other than 0, with its message. */
    public static class Fail extends RuntimeException {
        final int errno;

        public Fail(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }
    }

    /** An answer sent as it is (WeChat's XML), not wrapped in {errno, errmsg, data}. */
    public static class Raw {
        final String contentType;
        final String body;

        public Raw(String contentType, String body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An answer whose bean also reads keys beside errno and data (e.g. io and out, status). */
    public static class Top {
        final Object data;
        final JsonObject keys;

        public Top(Object data, JsonObject keys) {
            this.data = data;
            this.keys = keys;
        }
    }

    /** A request: its parameters from the query, a form body or a JSON body, and the raw body. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";

        Req(String path) {
            this.path = path;
        }

        public String str(String key) {
            String value = params.get(key);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        public String str(String key, String fallback) {
            String value = str(key);
            return value == null ? fallback : value;
        }

        public int num(String key, int fallback) {
            String value = str(key);
            if (value == null) {
                return fallback;
            }
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Fail(401, "参数不对: " + key);
            }
        }

        public String need(String key) {
            String value = str(key);
            if (value == null) {
                throw new Fail(401, "参数不对: " + key);
            }
            return value;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final Store store;
    final Map<String, Endpoint> routes = new HashMap<>();

    Api(Store store) {
        this.store = store;
        Catalog.register(this, store);
        Content.register(this, store);
        Users.register(this, store);
        Commerce.register(this, store);
    }

    public void on(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** The endpoint's name: the path less its prefix (/tddmall/ or /mall/) and leading slash. */
    static String route(String path) {
        String p = path.replaceAll("/+", "/");
        for (String prefix : new String[]{"/tddmall/", "/mall/", "/"}) {
            if (p.startsWith(prefix)) {
                return p.substring(prefix.length());
            }
        }
        return p;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Req req = new Req(route(ex.getRequestURI().getPath()));
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        req.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String type = req.headers.getOrDefault("content-type", "");
        String trimmed = req.body.trim();
        if (type.contains("json") || trimmed.startsWith("{")) {
            try {
                JsonElement json = new JsonParser().parse(trimmed);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: the endpoint reads the raw body
            }
        } else if (!trimmed.startsWith("<")) {
            parseForm(req.body, req.params);
        }
        Endpoint endpoint = routes.get(req.path);
        String contentType = "application/json; charset=utf-8";
        String out;
        if (endpoint == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            System.out.println("404 " + req.path);
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            Object data;
            synchronized (store) {
                data = endpoint.handle(req);
            }
            if (data instanceof Raw) {
                contentType = ((Raw) data).contentType;
                out = ((Raw) data).body;
            } else {
                answer.addProperty("errno", 0);
                answer.addProperty("errmsg", "成功");
                if (data instanceof Top) {
                    for (Map.Entry<String, JsonElement> e : ((Top) data).keys.entrySet()) {
                        answer.add(e.getKey(), e.getValue());
                    }
                    data = ((Top) data).data;
                }
                answer.add("data", GSON.toJsonTree(data));
                out = GSON.toJson(answer);
            }
        } catch (Fail f) {
            answer.addProperty("errno", f.errno);
            answer.addProperty("errmsg", f.getMessage());
            out = GSON.toJson(answer);
        }
        System.out.println(ex.getRequestMethod() + " " + req.path + " " + req.params);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                into.put(key, value);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
