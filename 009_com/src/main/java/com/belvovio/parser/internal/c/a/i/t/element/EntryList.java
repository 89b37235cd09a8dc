/*
 * Ordered list of key/value entries kept by each node, where adding an existing key updates that
 * entry in place instead of appending a second one. All three enumerator methods hand out the
 * underlying list's enumerator.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

public class EntryList implements IEnumerable<CcittReader> {
    private final ItemList<CcittReader> entries = new ItemList<CcittReader>();

    public EntryList(BaseNode peer) {
    }

    /**
     * Works as an upsert: a new key is appended at the end, while a matching key keeps its
     * position and original key text and only takes the new value.
     */
    public void add(String key, String value) {
        int index = indexOf(key);
        if (index == -1) {
            CcittReader item = new CcittReader(key, value);
            this.entries.addItem(item);
        } else {
            this.entries.get_Item(index).setValue(value);
        }
    }

    public int size() {
        return this.entries.size();
    }

    @Override
    public GenericEnumerator<CcittReader> getGenericEnumerator() {
        return this.entries.getEnumerator();
    }

    @Override
    public Cursor getNonGenericEnumerator() {
        return getGenericEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getGenericEnumerator();
    }

    // Case-insensitive lookup of an entry by key.
    private int indexOf(String key) {
        int count = size();
        for (int i = 0; i < count; i++) {
            if (StringHelper.equalsComparison(this.entries.get_Item(i).getKey(), key, (short)5))
                return i;
        }
        // -1 means no entry matched, which add uses to decide to append.
        return -1;
    }
}
