/*
 * Holds an ordered list of JSON values, filled either by add and its alternate names or by the
 * parser through the package-level list(). Added collections are turned into nested JsonArrays by
 * JsonObject.wrap. The typed reads cast without checking, while getObject, getArray and optString
 * test the stored value first. toString delegates to JsonText.write for compact text.
 */
package com.aspose.email.internal.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON array: values in order (String, Boolean, Integer, Long, Double, JsonObject, JsonArray or null).
 */
public class JsonArray implements Iterable<Object> {
    private final List<Object> items = new ArrayList<Object>();

    public JsonArray() {
    }

    /**
     * Parses JSON text holding one array.
     */
    public JsonArray(String json) {
        // A plain JsonObject is the factory, so nested objects parsed from this text are
        // JsonObject, never a subclass. A getObject call that expects a subclass type then fails
        // at the caller's assignment.
        JsonText.parseArray(json, this, new JsonObject());
    }

    /**
     * Returns the live backing list; JsonText appends parsed values to it directly, bypassing
     * wrap.
     */
    final List<Object> list() {
        return items;
    }

    public JsonArray add(Object value) {
        items.add(JsonObject.wrap(value));
        return this;
    }

    public JsonArray put(Object value) {
        return add(value);
    }

    public JsonArray putValue(Object value) {
        return add(value);
    }

    public JsonArray addObject(Object value) {
        return add(value);
    }

    public JsonArray addString(String value) {
        return add(value);
    }

    public int size() {
        return items.size();
    }

    public int length() {
        return items.size();
    }

    public int getLength() {
        return items.size();
    }

    public int count() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * The value at index, as the type the caller expects (a ClassCastException where it is another).
     */
    @SuppressWarnings("unchecked")
    public <T> T get(int index) {
        return (T) items.get(index);
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int index) {
        return (T) items.get(index);
    }

    @SuppressWarnings("unchecked")
    public <T> T getEntry(int index) {
        return (T) items.get(index);
    }

    @SuppressWarnings("unchecked")
    public <T extends JsonObject> T getObject(int index) {
        Object v = items.get(index);
        return v instanceof JsonObject ? (T) v : null;
    }

    public JsonObject getObjectAt(int index) {
        return getObject(index);
    }

    public JsonArray getArray(int index) {
        Object v = items.get(index);
        return v instanceof JsonArray ? (JsonArray) v : null;
    }

    public String getString(int index) {
        // Numbers and booleans become their toString form, and a nested object or array becomes
        // its JSON text; an index out of range throws.
        Object v = items.get(index);
        return v == null ? null : v.toString();
    }

    public String optString(int index) {
        return optString(index, "");
    }

    public String optString(int index, String defaultValue) {
        // Unlike get, a negative or too-large index or a null entry gives the default instead of
        // throwing; a non-string value such as Integer 7 gives "7".
        if (index < 0 || index >= items.size() || items.get(index) == null) {
            return defaultValue;
        }
        return items.get(index).toString();
    }

    public Iterator<Object> iterator() {
        return items.iterator();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        JsonText.write(sb, this);
        return sb.toString();
    }
}
