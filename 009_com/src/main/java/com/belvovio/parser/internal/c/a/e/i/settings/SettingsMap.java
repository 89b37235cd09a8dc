/*
 * Stores named settings in a hashtable as boxed ints and reads them back as longs. A name with no
 * entry falls back to the "*" entry, and then to a fixed default.
 */
package com.belvovio.parser.internal.c.a.e.i.settings;

import com.belvovio.parser.internal.core.shared.runtime.impl.comparison.HashCodeProvider;
import com.belvovio.parser.internal.core.shared.runtime.impl.comparison.KeyComparer;
import com.belvovio.parser.internal.core.shared.runtime.impl.conversion.NumericConverter;
import com.belvovio.parser.internal.core.shared.runtime.system.collections.Hashtable;
import com.belvovio.parser.internal.collections.ICollection;

public class SettingsMap {
    private Hashtable entries = new Hashtable(HashCodeProvider.getDefault(), KeyComparer.getDefault());

    public SettingsMap(Object source) {
        // A null or non-SettingsMap source leaves the map empty. Otherwise each source key is set
        // here, in this map's own table, with the value the source holds.
        if (source != null && NumericConverter.isInstanceOf(source, SettingsMap.class)) {
            SettingsMap sourceMap = (SettingsMap) source;

            for (String key : (ICollection<String>) sourceMap.entries.getKeys()) {
                entries.set_Item(key, sourceMap.entries.get_Item(key));
            }
        }
    }

    public void putInt(String name, int value) {
        entries.set_Item(name, NumericConverter.box(value));
    }

    public long getLong(String name) {
        Object entry = entries.get_Item(name);

        // fall back to the wildcard entry
        if (entry == null) {
            entry = entries.get_Item("*");
        }

        if (entry == null) {
            // Neither the name nor "*" has an entry.
            return NumericConverter.convertToLong(2, 9);
        }

        return NumericConverter.unbox(entry, long.class).longValue();
    }
}
