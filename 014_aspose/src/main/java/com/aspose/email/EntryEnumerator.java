/*
 * Walks the entries of an entry table's schema and yields one MAPI property tag per entry, reading
 * each value out of a shared byte buffer. The object is both the iterable and its own iterator, so
 * every loop over it shares one position. hasNext does the work: it reads the next entry, stores
 * it as current and advances, while next only returns what hasNext stored. Callers therefore call
 * hasNext once before each next.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class EntryEnumerator implements IGenericEnumerable<MapiPropertyTag>, IGenericEnumerator {
    private final EntryTable source;
    private final byte[] data;

    private final long totalCount;

    public EntryEnumerator(byte[] data, EntryTable source) {
        this.source = source;
        this.data = data;
        // The first four bytes of the buffer are read as an unsigned count; the loop itself is
        // bounded by the schema's entry count, not by this value.
        this.totalCount = BitConverter.toUInt32(this.data, 0);
    }

    public final byte[] getData() {
        return data;
    }

    public final long getTotalCount() {
        return totalCount;
    }

    private MapiPropertyTag current;

    public final MapiPropertyTag getCurrent() {
        return current;
    }

    private int index = 0;

    @Override
    public final IGenericEnumerator<MapiPropertyTag> iterator() {
        return this;
    }

    // Advances to the next entry; a value that cannot be read is reported as null.
    @Override
    public final boolean hasNext() {
        // The entry array is fetched again on each call, so the loop always follows the schema's
        // current length.
        if (index < source.getSchema().getEntries().length) {
            TableEntry entry = source.getSchema().getEntries()[index];
            byte[] value;
            try {
                value = this.source.readValue(entry, data);
            } catch (RuntimeException ex) {
                value = null;
            }

            // The mask turns the entry value into its unsigned 32-bit form, so a value of -1
            // becomes 4294967295 rather than a negative long; the tag is built even when value is
            // null.
            current = new MapiPropertyTag((entry.getValue() & 0xffffffffL), value, true);
            index++;
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        // Only the position is rewound; current keeps the last tag until the next hasNext call.
        this.index = 0;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Does not advance, so two calls to next without hasNext between them return the same tag.
        return getCurrent();
    }
}
