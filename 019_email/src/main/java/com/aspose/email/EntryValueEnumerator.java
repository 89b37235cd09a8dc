/*
 * Walks a table's entries in order and pairs each entry's hash with the bytes that the table
 * reader extracts from a shared buffer. The object is its own iterator, so hasNext does the real
 * work and next only returns what hasNext produced; reset rewinds the walk to the first entry.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/**
 Enumerates the entries of a table, reading the value of each entry from the buffer.
*/
class EntryValueEnumerator implements IGenericEnumerable<MapiPropertyValue>, IGenericEnumerator {
    private final byte[] data;
    private final EntryTableReader table;

    private final long count;
    public final long getCount() {
        return count;
    }

    public EntryValueEnumerator(byte[] buffer, EntryTableReader table) {
        this.table = table;
        this.data = buffer;
        // The count is the unsigned 32-bit value in the first four bytes of the buffer; the walk
        // does not use it and follows the table's entry array instead.
        this.count = BitConverter.toUInt32(this.data, 0);
    }

    public final byte[] getData() {
        return data;
    }

    private int index = 0;

    private MapiPropertyValue current;

    public final MapiPropertyValue getCurrent() {
        return current;
    }

    @Override
    public final IGenericEnumerator<MapiPropertyValue> iterator() {
        return this;
    }

    /**
     * Each call advances the index, so callers must alternate hasNext and next; two hasNext calls
     * in a row skip an entry.
     */
    @Override
    public final boolean hasNext() {
        if (index < table.getTable().getEntries().length) {
            TableEntry entry = table.getTable().getEntries()[index];
            byte[] value;
            // A read failure gives a null value instead of ending the walk, so later entries are
            // still visited.
            try {
                value = table.readEntry(entry, data);
            } catch (RuntimeException ne) {
                value = null;
            }

            // The hash is widened without sign, so a hash of -1 becomes 4294967295.
            current = new MapiPropertyValue(((long) entry.getHash()) & 0xffffffffL, value, true);
            index++;
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        index = 0;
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
        return getCurrent();
    }
}
