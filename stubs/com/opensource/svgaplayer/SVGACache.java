/* Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served): cache keys and the parsed movies kept in memory. */
package com.opensource.svgaplayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public final class SVGACache {
    private static final Map<String, SVGAVideoEntity> MOVIES = new HashMap<>();

    private SVGACache() {
    }

    /** MD5 hex of the given string (a url or a file path). */
    public static String buildCacheKey(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized SVGAVideoEntity get(String key) {
        return key == null ? null : MOVIES.get(key);
    }

    static synchronized void put(String key, SVGAVideoEntity movie) {
        if (key != null) MOVIES.put(key, movie);
    }
}
