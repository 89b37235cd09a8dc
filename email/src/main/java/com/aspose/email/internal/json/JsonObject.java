/*
 * Stores JSON members in a LinkedHashMap, so the text written by toString keeps insertion order.
 * The parser in JsonText fills that map through map() and makes nested objects with newObject(),
 * which subclasses override to get their own type back. Every put variant funnels into put, which
 * passes the value through wrap so that collections become JsonArrays. The read side is lenient:
 * the opt getters coerce strings of digits or "true" and fall back to a default, and the many
 * alternate names forward to the same few methods.
 */
package com.aspose.email.internal.json;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: named values in insertion order. Values are String, Boolean, Integer, Long, Double,
 * JsonObject, JsonArray or null. Getters return null (objects), 0 or false where a name is missing;
 * the opt getters take a default. toString() writes compact JSON text.
 */
public class JsonObject {
    /**
     * Putting an existing name again replaces its value but keeps its first position, since a
     * LinkedHashMap does not reorder on re-insertion; a parsed duplicate member behaves the same
     * way.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public JsonObject() {
    }

    /**
     * Parses JSON text holding one object.
     */
    public JsonObject(String json) {
        JsonText.parseObject(json, this);
    }

    /**
     * Holds the entries of the map, in its order.
     */
    public JsonObject(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    /**
     * The live map, which JsonText uses to store parsed members without wrap and to walk the
     * members when writing.
     */
    final Map<String, Object> map() {
        return values;
    }

    /**
     * The kind of object the parser makes for nested objects.
     */
    JsonObject newObject() {
        return new JsonObject();
    }

    /**
     * Converts any Collection to a JsonArray element by element through JsonArray.add, so nested
     * collections become nested arrays; for example, a List of two Lists becomes [[..],[..]]. Maps
     * and Object[] are stored unchanged. getObject and getArray do not see them, but
     * JsonText.write still renders them as an object and an array.
     */
    static Object wrap(Object value) {
        if (value instanceof java.util.Collection && !(value instanceof JsonArray)) {
            JsonArray a = new JsonArray();
            for (Object o : (java.util.Collection<?>) value) {
                a.add(o);
            }
            return a;
        }
        return value;
    }

    /**
     * A null value is stored, so has(name) becomes true while hasValue(name) is false, and
     * toString writes the member as null.
     */
    public JsonObject put(String name, Object value) {
        values.put(name, wrap(value));
        return this;
    }

    public JsonObject putValue(String name, Object value) {
        return put(name, value);
    }

    public JsonObject putList(String name, Object value) {
        return put(name, value);
    }

    public JsonObject putBoolean(String name, boolean value) {
        return put(name, Boolean.valueOf(value));
    }

    public JsonObject putInt(String name, int value) {
        return put(name, Integer.valueOf(value));
    }

    public JsonObject putLong(String name, long value) {
        return put(name, Long.valueOf(value));
    }

    public JsonObject putObject(String name, Object value) {
        return put(name, value);
    }

    public JsonObject putArray(String name, Object value) {
        return put(name, value);
    }

    public JsonObject add(String name, Object value) {
        return put(name, value);
    }

    public JsonObject set(String name, Object value) {
        return put(name, value);
    }

    public JsonObject addBoolean(String name, boolean value) {
        return put(name, Boolean.valueOf(value));
    }

    /**
     * Puts the value only when it is not null.
     */
    public JsonObject addOptional(String name, Object value) {
        if (value != null) {
            put(name, value);
        }
        return this;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public Object remove(String name) {
        return values.remove(name);
    }

    public boolean has(String name) {
        return values.containsKey(name);
    }

    public boolean containsKey(String name) {
        return values.containsKey(name);
    }

    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    public boolean contains(String name) {
        return values.containsKey(name);
    }

    public boolean hasProperty(String name) {
        return values.containsKey(name);
    }

    /**
     * True when the name holds a JSON object.
     */
    public boolean hasObject(String name) {
        return values.get(name) instanceof JsonObject;
    }

    /**
     * True when the name is there with a value other than null.
     */
    public boolean hasValue(String name) {
        return values.get(name) != null;
    }

    /**
     * True when the name is missing or holds null.
     */
    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    public int size() {
        return values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public String getString(String name) {
        // Non-string values give their toString form: Integer 42 gives "42", Boolean.TRUE gives
        // "true", and a nested object gives its JSON text. Missing names and null values both give
        // null.
        Object v = values.get(name);
        return v == null ? null : v.toString();
    }

    public String getString(String name, String defaultValue) {
        return optString(name, defaultValue);
    }

    public String getStringOrNull(String name) {
        return getString(name);
    }

    public String getOptionalString(String name) {
        return getString(name);
    }

    public String getStringValue(String name) {
        return getString(name);
    }

    public String optString(String name) {
        return optString(name, "");
    }

    public String optString(String name, String defaultValue) {
        Object v = values.get(name);
        return v == null ? defaultValue : v.toString();
    }

    public JsonObject getObject(String name) {
        Object v = values.get(name);
        return v instanceof JsonObject ? (JsonObject) v : null;
    }

    public JsonObject getJsonObject(String name) {
        return getObject(name);
    }

    public JsonObject optObject(String name) {
        return getObject(name);
    }

    public JsonArray getArray(String name) {
        Object v = values.get(name);
        return v instanceof JsonArray ? (JsonArray) v : null;
    }

    public JsonArray getJsonArray(String name) {
        return getArray(name);
    }

    public JsonArray optArray(String name) {
        return getArray(name);
    }

    public JsonArray optJsonArray(String name) {
        return getArray(name);
    }

    public JsonArray getObjectArray(String name) {
        return getArray(name);
    }

    /**
     * The first array found under the name, here or in nested objects (depth first).
     */
    public JsonArray findArray(String name) {
        // Checks this object first, then recurses into nested objects in insertion order. Arrays
        // are not searched, so an array held inside an array of objects is never found.
        JsonArray a = getArray(name);
        if (a != null) {
            return a;
        }
        for (Object v : values.values()) {
            if (v instanceof JsonObject) {
                a = ((JsonObject) v).findArray(name);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    public boolean getBoolean(String name) {
        return optBoolean(name, false);
    }

    public boolean optBoolean(String name) {
        return optBoolean(name, false);
    }

    public boolean optBoolean(String name, boolean defaultValue) {
        // Only Boolean and String values count: "TRUE" gives true, "yes" or "1" gives false, and a
        // number or a nested value gives the default.
        Object v = values.get(name);
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        if (v instanceof String) {
            return "true".equalsIgnoreCase((String) v);
        }
        return defaultValue;
    }

    public int getInt(String name) {
        return optInt(name, 0);
    }

    public int getInt(String name, int defaultValue) {
        return optInt(name, defaultValue);
    }

    public int getIntValue(String name) {
        return optInt(name, 0);
    }

    public int optInt(String name) {
        return optInt(name, 0);
    }

    public int optInt(String name, int defaultValue) {
        // Numbers narrow with intValue, so Double 2.9 gives 2 and a Long beyond int range keeps
        // only its low 32 bits. Strings are trimmed and parsed, so " 12 " gives 12 while "1.5"
        // falls back to the default.
        Object v = values.get(name);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                return Integer.parseInt(((String) v).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public long getLong(String name) {
        return optLong(name, 0L);
    }

    public long optLong(String name) {
        return optLong(name, 0L);
    }

    public long optLong(String name, long defaultValue) {
        // Same rules as optInt at 64 bits: Double 2.9 gives 2, " 12 " gives 12, and "12abc" gives
        // the default.
        Object v = values.get(name);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Writes compact text with no spaces and members in insertion order, e.g.
     * {"a":1,"b":[true,null]}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        JsonText.write(sb, this);
        return sb.toString();
    }
}
