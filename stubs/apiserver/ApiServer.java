/* Stand-in for the app's API server (every getBaseUrl() host), which can't be had: a small in-memory HTTP server
 * on 127.0.0.1 that answers the endpoints the Biz classes call, computing each answer from the request and its
 * state, in the JSON envelope the models read ({errCode: 1 | code, errMsg, data}). */
package apiserver;

import com.google.gson.Gson;
import com.ning.libnet.net2.NetWorks;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ApiServer {
    /** An endpoint: returns the answer's data (null for none) or throws {@link ApiError}. */
    public interface Endpoint {
        Object handle(Request request);
    }

    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final Map<String, String> params;
        /** The user the request's token belongs to, or null. */
        public final State.User user;

        Request(Map<String, String> params, State.User user) {
            this.params = params;
            this.user = user;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public State.User me() {
            if (user == null) throw new ApiError(State.NOT_LOGGED_IN, "请先登录");
            return user;
        }
    }

    private static final Gson GSON = new Gson();
    public final State state = new State();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private HttpServer http;

    final OssApi oss;
    public final CallApi calls;
    public final WalletApi wallet;
    public final GiftApi gifts;
    public final LiveApi live = new LiveApi(this);
    public final DynamicApi dynamic = new DynamicApi(this);
    public final ChatApi chat;
    public final ProfileApi profile;

    public ApiServer() {
        AccountApi account = new AccountApi(this);
        new HomeApi(this, account);
        oss = new OssApi(this);
        gifts = new GiftApi(this, wallet = new WalletApi(this), live);
        calls = new CallApi(this, wallet);
        profile = new ProfileApi(this, account);
        chat = new ChatApi(this);
        new GameApi(this);
        new TaskApi(this, wallet);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    /** The endpoint routed at a path, or null: lets one area's endpoint hand another area's cases on. */
    public Endpoint endpoint(String path) {
        return routes.get(path.toLowerCase(Locale.ROOT));
    }

    /** Starts on a free port of 127.0.0.1 and points the app's network layer at it. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::serve);
        server.http.createContext("/" + OssApi.BUCKET + "/", server.oss::serve);
        server.http.start();
        System.setProperty(NetWorks.API_HOST, server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty(NetWorks.API_HOST);
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase(Locale.ROOT);
        Endpoint endpoint = routes.get(path);
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer.put("errCode", 404);
            answer.put("errMsg", "no such endpoint: " + path);
        } else {
            try {
                Object data;
                synchronized (state) {
                    data = endpoint.handle(new Request(params, state.userByToken(exchange.getRequestHeaders().getFirst("token"))));
                }
                answer.put("errCode", 1);
                answer.put("errMsg", "ok");
                if (data != null) answer.put("data", data);
            } catch (ApiError e) {
                answer.put("errCode", e.code);
                answer.put("errMsg", e.getMessage());
            }
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
