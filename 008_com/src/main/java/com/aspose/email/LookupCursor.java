/*
 * Gives read access to the current entry of a LookupTable, found through the table's entryIndex
 * rather than through a position of its own. It reports three check flags, the entry's index and
 * whether a prefix or suffix is present, and it hands out readers for those parts over the same
 * table. Copying, equality and hashing depend only on the table reference.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class LookupCursor extends Struct {
    /**
     * Null after the no-arg constructor, and every entry accessor then throws
     * NullPointerException.
     */
    private LookupTable table;

    public LookupCursor() {
    }

    LookupCursor(LookupTable table) {

        this.table = table;
    }

    final boolean checkFirst() {
        return table.entries[table.entryIndex].checkFirst();
    }

    final boolean checkSecond() {
        return table.entries[table.entryIndex].checkSecond();
    }

    final boolean checkThird() {
        return table.entries[table.entryIndex].checkThird();
    }

    final int getCurrentIndex() {
        return table.entries[table.entryIndex].index;
    }

    final boolean hasNoPrefix() {
        return !table.entries[table.entryIndex].prefix.isPresent();
    }

    /**
     * Returns a new PrefixReader on each call, bound to the table and not to this cursor.
     */
    final LookupTable.PrefixReader getPrefix() {
        LookupTable.PrefixReader reader = new LookupTable.PrefixReader(table);
        return reader;
    }

    final boolean hasNoSuffix() {
        return !table.entries[table.entryIndex].suffix.isPresent();
    }

    final LookupTable.SuffixReader getSuffix() {
        LookupTable.SuffixReader reader = new LookupTable.SuffixReader(table);
        return reader;
    }

    public void copyTo(LookupCursor value) {
        value.table = this.table;
    }

    public LookupCursor copy() {
        LookupCursor ptrCopy = new LookupCursor();
        copyTo(ptrCopy);
        return ptrCopy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Two cursors on the same table are equal, because the position lives in the table and not in
     * the cursor.
     */
    private boolean ptrEquals(LookupCursor other) {
        return ObjectComparer.areEqual(other.table, this.table);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null table the hash is 31. Otherwise it is 31 plus the table's hash, and it wraps
        // on int overflow.
        result = prime * result + (table == null ? 0 : table.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof LookupCursor)) {
            return false;
        }
        return ptrEquals((LookupCursor) obj);
    }


    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value) {
        copyTo((LookupCursor) value);
    }
}
