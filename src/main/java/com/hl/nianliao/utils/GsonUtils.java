/*
 * Wraps one shared Gson instance for serialization and typed parsing. The parse methods turn a
 * JsonParseException into null. optString reads a single top-level field without mapping to a
 * class.
 */
package com.hl.nianliao.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Parses json, or returns null when it is empty or malformed. */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Gson itself returns null for null or empty input, while malformed text throws and
            // ends up in the catch.
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The Type overload serves generic targets such as lists, whose element type a Class object
     * cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The value of a top-level key as text, or "" when json has no such key. */
    public static String optString(String json, String key) {
        if (json == null) return "";
        try {
            JsonElement root = JsonParser.parseString(json);
            // A top-level array or primitive has no keys, so it yields empty text.
            if (!root.isJsonObject()) return "";
            JsonObject obj = root.getAsJsonObject();
            JsonElement v = obj.get(key);
            if (v == null || v.isJsonNull()) return "";
            // Strings come back without their quotes, and objects or arrays come back as JSON
            // text. For example, {"a":5} gives 5 for key a, and {"a":{"b":1}} gives {"b":1}.
            return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        } catch (JsonParseException | IllegalStateException e) {
            return "";
        }
    }
}
