/*
 * Two-level map from a long key to records indexed by their id, keeping the first record stored
 * for each id. put adds one record under a key and creates the inner map on demand. merge folds in
 * another map, going through put for keys that both maps hold.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import java.util.Iterator;

public class LongKeyedMap extends com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<Long, GlyphRecord2>> {
    /**
     * A later record with an id already present under the same key is ignored rather than
     * replacing the stored one.
     */
    public final void put(long key, GlyphRecord2 record) {
        if (!super.containsKey(key)) {
            super.set_Item(key, new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<Long, GlyphRecord2>());
        }

        com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<Long, GlyphRecord2> nested = super.get_Item(key);
        if (!nested.containsKey(record.getId())) {
            nested.addItem(Long.valueOf(record.getId()), record);
        }
    }

    /**
     * Does nothing for null. For a key only other holds, its inner map object is added as is, so
     * both maps then share it. For a shared key, each record of other goes through put, so if this
     * map holds id 7 under key 1 and other holds ids 7 and 8 there, only id 8 is added.
     */
    public final void merge(LongKeyedMap other) {
        if (other == null) {
            return;
        }

        for (com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.KeyValuePair<Long, com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<Long, GlyphRecord2>> pair : other) {
            if (!super.containsKey(pair.getKey())) {
                super.addItem(pair.getKey(), pair.getValue());
            } else {
                Iterator iterator = pair.getValue().entryIterator();
                try {
                    while (iterator.hasNext()) {
                        com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.KeyValuePair item =
                                (com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.KeyValuePair) iterator.next();
                        put(pair.getKey(), (GlyphRecord2) item.getValue());
                    }
                } finally {
                    if (com.belvovio.parser.internal.shared.lib.runtime.internal.typeutils.ObjectHelper.isInstance(iterator,
                            com.belvovio.parser.internal.shared.lib.runtime.ms.System.IDisposable.class)) {
                        ((com.belvovio.parser.internal.shared.lib.runtime.ms.System.IDisposable) iterator).dispose();
                    }
                }
            }
        }
    }
}
