/*
 * Overrides every put variant of JsonObject with the same behaviour but a JsonReader return type,
 * so chained calls keep access to the reader-only methods; it also adds a few more alternate
 * names. Because newObject() returns JsonReader and the String constructor hands this object to
 * the parser, objects nested in parsed text are JsonReaders, and getObject finds them.
 */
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
        // The super call returns JsonObject; returning this instead keeps the chain typed as
        // JsonReader, and the overrides below follow the same pattern.
        super.put(name, value);
        return this;
    }

    public JsonReader putValue(String name, Object value) {
        super.putValue(name, value);
        return this;
    }

    public JsonReader putList(String name, Object value) {
        super.putList(name, value);
        return this;
    }

    public JsonReader putBoolean(String name, boolean value) {
        super.putBoolean(name, value);
        return this;
    }

    public JsonReader putInt(String name, int value) {
        super.putInt(name, value);
        return this;
    }

    public JsonReader putLong(String name, long value) {
        super.putLong(name, value);
        return this;
    }

    public JsonReader putObject(String name, Object value) {
        super.putObject(name, value);
        return this;
    }

    public JsonReader putArray(String name, Object value) {
        super.putArray(name, value);
        return this;
    }

    public JsonReader add(String name, Object value) {
        super.add(name, value);
        return this;
    }

    public JsonReader set(String name, Object value) {
        super.set(name, value);
        return this;
    }

    public JsonReader addBoolean(String name, boolean value) {
        super.addBoolean(name, value);
        return this;
    }

    public JsonReader addOptional(String name, Object value) {
        super.addOptional(name, value);
        return this;
    }

    public String getText(String name) {
        return getString(name);
    }

    public String readString(String name) {
        return getString(name);
    }

    public String readString(String name, String defaultValue) {
        return optString(name, defaultValue);
    }

    public JsonReader putString(String name, String value) {
        super.put(name, value);
        return this;
    }

    /**
     * Puts the value only when it is not null.
     */
    public JsonReader putIfNotNull(String name, Object value) {
        // Same as addOptional: a null value leaves any existing member untouched instead of
        // storing null.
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
        // Boxes to Long even for small values, so the member reads back as a Long until a getter
        // narrows it; the written text is the same either way.
        super.put(name, Long.valueOf(value));
        return this;
    }

    public JsonReader getObject(String name) {
        // A nested value that is a JsonObject but not a JsonReader, such as one a caller put,
        // gives null here, while the inherited hasObject still reports true.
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
        // Returns the raw stored value with no conversion: a String, Boolean, Integer, Long,
        // Double, JsonObject, JsonArray, a Map or array a caller put, or null.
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
