/*
 * Maps integer property indexes to string values in a Hashtable and exposes the pairs for
 * iteration. Each putEntry marks a cached XOR hash as stale, hashCode rebuilds it on its next
 * call, and equals compares two tables through that hash.
 */
package com.aspose.html.writer.css;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.platform.convert.GroupShapeRecord;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class PropertyTable implements IEnumerable {
    private Hashtable entries = new Hashtable();
    private boolean hashDirty = false;
    /**
     * Valid only while hashDirty is false; it starts at 0, which is also the hash of an empty
     * table.
     */
    private int cachedHash;

    public void putEntry(int key, String value) {
        // An existing key has its value replaced, so each index occurs at most once.
        if (entries.containsKey(key)) {
            entries.set_Item(key, value);
        } else {
            entries.addItem(key, value);
        }
        hashDirty = true;
    }

    public String getEntry(int key) {
        if (entries.containsKey(key)) {
            return (String) entries.get_Item(key);
        }
        return null;
    }

    public int size() {
        return entries.size();
    }

    @Override
    public IDictionaryEnumerator iterator() {
        return entries.iterator();
    }

    @Override
    public boolean equals(Object obj) {
        PropertyTable other = ValueConverter.cast(obj, PropertyTable.class);
        if (GroupShapeRecord.referenceEquals(null, other)) return false;
        return hashCode() == other.hashCode();
    }

    @Override
    public int hashCode() {
        // recomputed lazily after the entries change
        if (hashDirty) {
            int hash = 0;
            for (DictionaryEntry kv : (Iterable<DictionaryEntry>) entries) {
                // XOR does not depend on order, so iteration order does not change the result; a
                // single pair gives key.hashCode() ^ value.hashCode().
                hash ^= kv.getKey().hashCode() ^ kv.getValue().hashCode();
            }
            cachedHash = hash;
            hashDirty = false;
        }
        return cachedHash;
    }

    public IEnumerator getEnumerator() {
        return iterator();
    }
}
