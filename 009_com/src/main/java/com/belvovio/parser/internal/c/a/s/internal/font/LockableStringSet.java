/*
 * Set of strings kept in a Dictionary that maps each string to itself. iterator and toCollection
 * both return the key enumerator.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;

public class LockableStringSet implements CacheCollection<String> {
    private Dictionary<String, String> map = new Dictionary<String, String>();
    private boolean locked;

    public final void add(String key) {
        // Key and value are the same string, so only the keys carry information.
        Dictionary<String, String> tempVar = this.map;
        tempVar.addItem(key, key);
    }

    public final void clear() {
        this.map.clear();
    }

    @Override
    public final GenericEnumerator<String> getKeys() {
        return this.map.entries().keys();
    }

    public final void unlock() {
        this.locked = false;
    }

    public final void lock() {
        this.locked = true;
    }

    /**
     * Returns the same enumerator as iterator(), so both walk the keys in the Dictionary's order.
     */
    @Override
    public Enumerator toCollection() {
        return getKeys();
    }

    @Override
    public Iterator iterator() {
        return getKeys();
    }
}
