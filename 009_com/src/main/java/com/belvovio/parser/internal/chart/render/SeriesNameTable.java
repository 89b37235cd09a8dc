/*
 * Keeps a name-keyed table of FontName entries so that entries sharing a name resolve to one
 * instance. Merging skips entries already marked bold, marks the rest bold, and then either
 * replaces each in the caller's list with the stored entry of that name or stores it when the name
 * is new. getOrAddEntry looks up or creates entries by trimmed name, and filterEntries returns
 * stored entries ordered by metric compatibility.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.internal.ops.Operators;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

class SeriesNameTable {
    private Dictionary<String, FontName> entryMap = null;

    SeriesNameTable() {
        entryMap = new Dictionary<String, FontName>();
    }

    final void addEntriesFromBlock(FilterBase block) {
        mergeEntries(block.getEntries());
    }

    final void addEntriesFromCollection(SeriesCollection collection) {
        mergeEntries(collection.getItems());
    }

    /**
     * Example: list [A, B, A2], with A2 named like A and none bold, stores A and B and turns the
     * list into [A, B, A]. A second merge of the same list skips all three because they are now
     * bold, so bold entries are neither stored nor deduplicated.
     */
    private void mergeEntries(GenericList<FontName> entries) {
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            FontName entry = entries.get_Item(i);
            if (entry.isBold()) {
                continue;
            } else {
                entry.setBold(true);
            }
            FontName[] tempOutParam0 = new FontName[1];
            boolean exists = entryMap.tryGetValue(entry.getName(), tempOutParam0);
            FontName existing = tempOutParam0[0];
            if (exists) {
                entries.set_Item(i, existing);
            } else {
                putEntry(entry);
            }
        }
    }

    private void putEntry(FontName entry) {
        entryMap.addItem(entry.getName(), entry);
    }

    /**
     * Null or blank names return null. The key is the trimmed name, so " x " and "x" share one
     * entry.
     */
    final FontName getOrAddEntry(String name) {
        name = StringHelper.trim(name);
        if (StringHelper.isNullOrEmpty(name)) {
            return null;
        }

        FontName[] tempOutParam0 = new FontName[1];
        boolean exists = entryMap.tryGetValue(name, tempOutParam0);
        FontName entry = tempOutParam0[0];
        if (exists) {
            return entry;
        }

        entry = new FontName(StringHelper.trim(name));
        entryMap.addItem(name, entry);
        return entry;
    }

    /**
     * Entries with zero metrics are appended at the end. Compatible entries are inserted at the
     * front in iteration order by advancing offset, and all others are left out. For example, Z1,
     * C1, Z2, C2 becomes C1, C2, Z1, Z2.
     */
    final GenericList<FontName> filterEntries(Panose metrics, String series_name) {
        GenericList<FontName> filtered = new GenericList<FontName>();
        int offset = 0;
        Iterator iterator = entryMap.iterator();
        try {
            while (iterator.hasNext()) {
                FontName item = (FontName) ((KeyValuePair) iterator.next()).getValue();

                if (item.getMetrics().isZero()) {
                    filtered.addItem(item);
                    continue;
                }
                if (metrics.isCompatibleWith(item.getMetrics())) {
                    filtered.insertItem(offset, item);
                    offset++;
                    continue;
                }
            }
        } finally {
            // The iterator is disposed in finally when it supports disposal, even if a cast or
            // metric check throws.
            if (Operators.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return filtered;
    }

}
