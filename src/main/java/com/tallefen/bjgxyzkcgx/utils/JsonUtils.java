/*
 * Each read parses the reply's text afresh with Gson, walks the key path through nested objects,
 * and turns the element it reaches into text, an int, a Gson-mapped object or a list. Every public
 * reader takes one of these four routes, and many names are aliases of the same route. Nothing is
 * cached between calls, so reading several fields parses the reply once per field. toJson goes the
 * other way with the same Gson settings.
 */
package com.tallefen.bjgxyzkcgx.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's replies ({status, result, error}) by key path, e.g. getString(reply,
 * "result", "tzlj") reads result.tzlj. The reply may be any object whose toString() is the JSON.
 * A missing key, a JSON null or an unparsable reply gives "" for text, 0 for numbers, null for
 * objects and an empty list for lists. Text of an object or array value is its JSON.
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Gives null for a null reply, text that is not JSON, a path through a non-object, a missing
     * key or a JSON null; an empty path gives the whole parsed reply.
     */
    private static JsonElement find(Object json, String... path) {
        if (json == null) return null;
        JsonElement e;
        try {
            e = new JsonParser().parse(json.toString());
        } catch (RuntimeException ex) {
            return null;
        }
        for (String key : path) {
            // For example, the path ("result", "tzlj") on {"result":[1]} stops here, because
            // result is an array, not an object.
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(key);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    private static String text(Object json, String... path) {
        JsonElement e = find(json, path);
        if (e == null) return "";
        // A string primitive gives its content without quotes; objects and arrays give compact
        // JSON, e.g. {"a":1}.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int number(Object json, String... path) {
        JsonElement e = find(json, path);
        // Only primitives can be numbers; an object, an array or a missing value gives 0.
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            // Gson also reads numeric text here, so "200" gives 200.
            return e.getAsInt();
        } catch (RuntimeException ex) {
            // Text such as "3.7" fails getAsInt and is truncated here to 3; text like "abc" fails
            // both and gives 0.
            try {
                return (int) Double.parseDouble(e.getAsString());
            } catch (RuntimeException ex2) {
                return 0;
            }
        }
    }

    private static <T> T object(Object json, Class<T> cls, String... path) {
        JsonElement e = find(json, path);
        if (e == null) return null;
        try {
            // When the value's shape doesn't match cls, such as an array read as an object, Gson
            // throws, and that gives null.
            return GSON.fromJson(e, cls);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static <T> List<T> list(Object json, Type type, String... path) {
        JsonElement e = find(json, path);
        if (e == null || !e.isJsonArray()) return new ArrayList<>();
        try {
            List<T> list = GSON.fromJson(e, type);
            // Gson may return null, so an empty list is returned instead and callers can iterate
            // without a null check.
            return list != null ? list : new ArrayList<T>();
        } catch (RuntimeException ex) {
            return new ArrayList<>();
        }
    }

    // Text by key path.
    public static String getString(Object json, String... path) { return text(json, path); }
    /**
     * Same as getString, as is every other method in this group; each returns "" rather than null.
     */
    public static String getStringField(Object json, String... path) { return text(json, path); }
    public static String getStringValue(Object json, String... path) { return text(json, path); }
    public static String getField(Object json, String... path) { return text(json, path); }
    public static String getJsonValue(Object json, String... path) { return text(json, path); }
    public static String getJsonString(Object json, String... path) { return text(json, path); }
    public static String getNestedField(Object json, String... path) { return text(json, path); }
    public static String getNestedString(Object json, String... path) { return text(json, path); }

    // The server's message, under "error".
    public static String getMessage(Object json) { return text(json, "error"); }
    public static String getErrorMessage(Object json) { return text(json, "error"); }
    public static String getMsg(Object json) { return text(json, "error"); }

    // Numbers by key path; numeric text such as "200" counts.
    public static int getInt(Object json, String... path) { return number(json, path); }
    public static int getIntField(Object json, String... path) { return number(json, path); }
    public static int getIntValue(Object json, String... path) { return number(json, path); }
    public static int getJsonInt(Object json, String... path) { return number(json, path); }
    public static int getNestedInt(Object json, String... path) { return number(json, path); }

    // The reply's "status" (200 = ok).
    public static int getCode(Object json) { return number(json, "status"); }
    public static int getStatus(Object json) { return number(json, "status"); }
    public static int getStatusCode(Object json) { return number(json, "status"); }
    public static int getResultCode(Object json) { return number(json, "status"); }

    // Objects by Class (Gson), under one or two keys.
    public static <T> T getObject(Object json, String key, Class<T> cls) { return object(json, cls, key); }
    public static <T> T getObject(Object json, String key, String key2, Class<T> cls) { return object(json, cls, key, key2); }
    public static <T> T parseObject(Object json, String key, Class<T> cls) { return object(json, cls, key); }
    public static <T> T parseObject(Object json, String key, String key2, Class<T> cls) { return object(json, cls, key, key2); }
    public static <T> T getJsonObject(Object json, String key, Class<T> cls) { return object(json, cls, key); }
    public static <T> T getBean(Object json, String key, String key2, Class<T> cls) { return object(json, cls, key, key2); }
    public static <T> T getValue(Object json, String key, String key2, Class<T> cls) { return object(json, cls, key, key2); }
    public static <T> T parseValue(Object json, String key, String key2, Class<T> cls) { return object(json, cls, key, key2); }

    // Lists by Gson Type (a List type), under one or two keys.
    public static <T> List<T> parseList(Object json, String key, Type type) { return list(json, type, key); }
    public static <T> List<T> parseList(Object json, String key, String key2, Type type) { return list(json, type, key, key2); }
    public static <T> List<T> getList(Object json, String key, String key2, Type type) { return list(json, type, key, key2); }
    public static <T> List<T> getNestedList(Object json, String key, String key2, Type type) { return list(json, type, key, key2); }
    public static <T> List<T> parseNestedList(Object json, String key, String key2, Type type) { return list(json, type, key, key2); }
    public static <T> List<T> fromJson(Object json, String key, String key2, Type type) { return list(json, type, key, key2); }
    public static <T> List<T> parseJson(Object json, String key, String key2, Type type) { return list(json, type, key, key2); }
    public static <T> List<T> parse(Object json, String key, String key2, Type type) { return list(json, type, key, key2); }

    /**
     * Serializes with the shared GSON instance, so HTML characters in strings are written as they
     * are.
     */
    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
