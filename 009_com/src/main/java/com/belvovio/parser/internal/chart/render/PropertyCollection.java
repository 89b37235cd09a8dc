package com.belvovio.parser.internal.chart.render;

/**
 * Represents an interface for a map with string keys and values.
 *
 */
public interface PropertyCollection extends TypedCollection<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<String, String>> {

    /**
     * Entries are string key and value pairs; get_Item looks a value up by key.
     */
    int add(String name, String value);

    void remove(String name);

    boolean contains(String name);

    String[] getKeys();

    String get_Item(String key);
}
