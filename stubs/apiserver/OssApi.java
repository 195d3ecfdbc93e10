/* Part of the API server stand-in: the OSS bucket the app uploads to (STS credentials, PUT and GET of objects),
 * so that a published URL serves the bytes that were uploaded. */
package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class OssApi {
    static final String BUCKET = "demo-bucket";
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    OssApi(ApiServer server) {
        server.route("api/Oss/getSts", r -> {
            r.me();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("AccessKeyId", UUID.randomUUID().toString());
            d.put("AccessKeySecret", UUID.randomUUID().toString());
            d.put("SecurityToken", UUID.randomUUID().toString());
            return d;
        });
    }

    /** The bytes stored at an object's URL, or null. */
    synchronized byte[] object(String url) {
        return objects.get(java.net.URI.create(url).getPath());
    }

    synchronized void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            // Stores any PUT without checking a request signature, unlike OSS, which rejects
            // unsigned writes to a private bucket.
            objects.put(key, exchange.getRequestBody().readAllBytes());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            types.put(key, type == null ? "application/octet-stream" : type);
            // The ETag is a hex Java hash code of the bytes, unlike OSS, which uses the content
            // MD5.
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(objects.get(key))) + "\"");
            body = new byte[0];
        } else if (objects.containsKey(key)) {
            body = objects.get(key);
            exchange.getResponseHeaders().set("Content-Type", types.get(key));
        } else {
            status = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
