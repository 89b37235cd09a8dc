/*
 * Keeps the JSON object behaviour of JsonObject but narrows the return types. The put family
 * returns ContactSourceEntry for chaining, and the get family reads a nested object only when it
 * is a ContactSourceEntry. The String constructor hands this instance to the parser as its
 * factory, so newObject() below makes every nested object of the text a ContactSourceEntry. The
 * extra getters are alternate names that forward to getObject, getArray, optBoolean, optLong,
 * getString or optString.
 */
package com.aspose.email.internal.json;

/**
 * A JSON object whose nested objects (read from text) are ContactSourceEntry too, so callers can walk
 * a parsed tree with this one type. The puts return this for chaining.
 */
public class ContactSourceEntry extends JsonObject {

    public ContactSourceEntry() {
    }

    /**
     * Parses JSON text holding one object.
     */
    public ContactSourceEntry(String json) {
        super(json);
    }

    JsonObject newObject() {
        return new ContactSourceEntry();
    }

    public ContactSourceEntry put(String name, Object value) {
        super.put(name, value);
        return this;
    }

    public ContactSourceEntry putValue(String name, Object value) {
        return put(name, value);
    }

    public ContactSourceEntry putBoolean(String name, boolean value) {
        return put(name, Boolean.valueOf(value));
    }

    public ContactSourceEntry putInt(String name, int value) {
        return put(name, Integer.valueOf(value));
    }

    public ContactSourceEntry putLong(String name, long value) {
        return put(name, Long.valueOf(value));
    }

    public ContactSourceEntry add(String name, Object value) {
        return put(name, value);
    }

    public ContactSourceEntry addLong(String name, long value) {
        return put(name, Long.valueOf(value));
    }

    public ContactSourceEntry addString(String name, String value) {
        return put(name, value);
    }

    public ContactSourceEntry set(String name, Object value) {
        return put(name, value);
    }

    /**
     * A nested object put by a caller as a plain JsonObject, or made by another subclass, gives
     * null here even though hasObject(name) is true.
     */
    public ContactSourceEntry getObject(String name) {
        Object v = get(name);
        return v instanceof ContactSourceEntry ? (ContactSourceEntry) v : null;
    }

    public ContactSourceEntry optObject(String name) {
        return getObject(name);
    }

    public ContactSourceEntry getChild(String name) {
        return getObject(name);
    }

    public ContactSourceEntry getEntry(String name) {
        return getObject(name);
    }

    public JsonArray getObjects(String name) {
        return getArray(name);
    }

    public JsonArray getEntries(String name) {
        return getArray(name);
    }

    public JsonArray getArrayItems(String name) {
        return getArray(name);
    }

    /**
     * Follows optBoolean: a string other than "true" (in any case) gives false, not the default,
     * while a number gives the default.
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        return optBoolean(name, defaultValue);
    }

    public long getLong(String name, long defaultValue) {
        return optLong(name, defaultValue);
    }

    public String getId(String name) {
        return getString(name);
    }

    public String getValue(String name) {
        return getString(name);
    }

    /**
     * A missing name and an explicit null both give the empty string.
     */
    public String getStringOrDefault(String name) {
        return optString(name, "");
    }
}
