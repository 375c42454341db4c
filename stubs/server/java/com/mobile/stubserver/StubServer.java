/*
 * STAND-IN: a small working replacement for the platform server (the REST API under
 * http://IP:port/pangu/...), which can't be had here. Plain JDK HttpServer on a
 * free loopback port, fastjson as the app uses it. Each part of the app registers the endpoints it
 * calls in its own *Api class; the data comes from stubserver/<part>.json on the test class path
 * (stubs/server/data). What the app posts is kept in memory, so later reads show it.
 * It serves the privacy server's stand-in (PrivacyApi) too.
 */
package com.mobile.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String OK = "API-COMMON-INF-OK";
    public static final String TOKEN_ERROR = "API-COMMON-ERR-TOKEN";

    /** One endpoint: returns the object written back as JSON (a String is written as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** What the app sent. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";
        /** Status code and extra headers of the answer, when a handler needs other than 200. */
        public int status = 200;
        public final Map<String, String> responseHeaders = new HashMap<>();

        public JSONObject json() {
            if (body == null || body.trim().isEmpty() || !body.trim().startsWith("{")) {
                return new JSONObject();
            }
            return JSON.parseObject(body);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private static class Route {
        final Handler handler;
        final boolean secured;

        Route(Handler handler, boolean secured) {
            this.handler = handler;
            this.secured = secured;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, JSONObject> data = new HashMap<>();
    /** Tokens handed out by sign-in, with the user name each belongs to. */
    public final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());
    /** Every request received, in order (path only), for checks. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    public StubServer() {
        AppApi.register(this);
        LoginApi.register(this);
        SiteApi.register(this);
        AlarmApi.register(this);
        InspectionApi.register(this);
        VideoApi.register(this);
        PlaybackApi.register(this);
        SetApi.register(this);
        PrivacyApi.register(this);
    }

    /** Starts on a free port of 127.0.0.1. */
    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String ip() {
        return "127.0.0.1";
    }

    /** An endpoint that needs no sign-in. */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    /** An endpoint that needs a valid `token` header. */
    public void secured(String path, Handler handler) {
        routes.put(path, new Route(handler, true));
    }

    public boolean received(String path) {
        synchronized (log) {
            return log.contains(path);
        }
    }

    /** The data file stubserver/<part>.json, loaded once; changes made by handlers stay. */
    public synchronized JSONObject data(String part) {
        JSONObject d = data.get(part);
        if (d == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + part + ".json")) {
                d = in == null ? new JSONObject() : JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            data.put(part, d);
        }
        return d;
    }

    /** Forgets what the app posted: the data files are read again on the next request. */
    public synchronized void reset() {
        data.clear();
    }

    /** The platform's usual envelope: statusCode, statusMessage, content. */
    public static JSONObject ok(Object content) {
        JSONObject o = new JSONObject(true);
        o.put("statusCode", OK);
        o.put("statusMessage", "success");
        o.put("content", content);
        return o;
    }

    public static JSONObject fail(String statusCode, String message) {
        JSONObject o = new JSONObject(true);
        o.put("statusCode", statusCode);
        o.put("statusMessage", message);
        o.put("content", null);
        return o;
    }

    /** Rows pageNum (from 1) of pageSize; a pageSize of 0 or less gives all. */
    public static JSONArray page(List<?> rows, int pageNum, int pageSize) {
        JSONArray out = new JSONArray();
        if (pageSize <= 0) {
            out.addAll(rows);
            return out;
        }
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i);
                String v = i < 0 ? "" : kv.substring(i + 1);
                r.query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(bos);
        r.body = bos.toString(StandardCharsets.UTF_8);
        log.add(r.path);

        Route route = routes.get(r.path);
        Object out;
        if (route == null) {
            r.status = 404;
            out = fail("API-COMMON-ERR-NOT-FOUND", "no such endpoint: " + r.path);
        } else if (route.secured && (r.header("token") == null || !tokens.containsKey(r.header("token")))) {
            out = fail(TOKEN_ERROR, "token is invalid");
        } else {
            try {
                out = route.handler.handle(r);
            } catch (Exception e) {
                r.status = 500;
                out = fail("API-COMMON-ERR-SERVER", String.valueOf(e));
            }
        }
        byte[] bytes = (out instanceof String ? (String) out : JSON.toJSONString(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        r.responseHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(r.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
