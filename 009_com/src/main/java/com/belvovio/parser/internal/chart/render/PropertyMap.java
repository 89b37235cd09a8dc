/*
 * String-to-string map built on a collection of key-value pairs. add stores a pair, get_Item looks
 * up a value by its key, getKeys returns the keys as a collection, and getCount gives the number
 * of entries.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.IGenericCollection;
import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.KeyValuePair;

public interface PropertyMap
        extends CacheCollection<KeyValuePair<String, String>> {

    int getCount();

    void add(String key, String value);

    String get_Item(String key);

    IGenericCollection<String> getKeys();
}
