package com.aspose.email.internal.json;

/**
 * A JSON object read from text (or built up), whose nested objects are JsonReaders too.
 */
public class JsonReader extends JsonObject {
    public JsonReader() {
    }

    /**
     * Parses JSON text holding one object.
     */
    public JsonReader(String json) {
        JsonText.parseObject(json, this);
    }

    JsonObject newObject() {
        return new JsonReader();
    }

    public JsonReader put(String name, Object value) {
        super.put(name, value);
        return this;
    }

    public JsonReader putString(String name, String value) {
        super.put(name, value);
        return this;
    }

    /**
     * Puts the value only when it is not null.
     */
    public JsonReader putIfNotNull(String name, Object value) {
        if (value != null) {
            super.put(name, value);
        }
        return this;
    }

    public JsonReader addValue(String name, Object value) {
        super.put(name, value);
        return this;
    }

    public JsonReader addLong(String name, long value) {
        super.put(name, Long.valueOf(value));
        return this;
    }

    public JsonReader getObject(String name) {
        Object v = get(name);
        return v instanceof JsonReader ? (JsonReader) v : null;
    }

    public JsonReader optObject(String name) {
        return getObject(name);
    }

    public JsonArray getList(String name) {
        return getArray(name);
    }

    public Object getValue(String name) {
        return get(name);
    }

    public Object getProperty(String name) {
        return get(name);
    }

    public String getStringOrDefault(String name, String defaultValue) {
        return optString(name, defaultValue);
    }

    public long getLongOrDefault(String name, long defaultValue) {
        return optLong(name, defaultValue);
    }
}
