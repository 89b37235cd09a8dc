package com.aspose.email.internal.json;

/**
 * A JSON object of settings read from a service response (or built up for a request), whose
 * nested objects are ConfigOptions too.
 */
public class ConfigOptions extends JsonObject {
    public ConfigOptions() {
    }

    /**
     * Parses JSON text holding one object.
     */
    public ConfigOptions(String json) {
        JsonText.parseObject(json, this);
    }

    JsonObject newObject() {
        return new ConfigOptions();
    }

    public ConfigOptions getObject(String name) {
        Object value = get(name);
        return value instanceof ConfigOptions ? (ConfigOptions) value : null;
    }

    /**
     * Sets a boolean, number or string value.
     */
    public ConfigOptions putPrimitive(String name, Object value) {
        put(name, value);
        return this;
    }
}
