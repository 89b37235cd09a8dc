/*
 * Gives read access to the current record of a LookupTable. Every accessor indexes table.records
 * with the table's own recordIndex, so the cursor holds no position of its own and reads whatever
 * record the table points at when it is called. Mark and segment readers are built over the same
 * table, and copying, equality and hashing depend only on which table is held.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class ByteCursor extends Struct {
    /**
     * Null after the no-arg constructor, and the accessors then throw NullPointerException.
     */
    private LookupTable table;

    public ByteCursor() {

    }

    ByteCursor(LookupTable table) {
        this.table = table;
    }

    final boolean hasTag() {
        return table.records[table.recordIndex].hasTag();
    }

    final short getTag() {
        return table.records[table.recordIndex].tag;
    }

    final boolean hasNoMark() {
        return !table.records[table.recordIndex].marks.isPresent();
    }

    final LookupTable.MarkReader getMarks() {
        LookupTable.MarkReader reader = new LookupTable.MarkReader(table);
        return reader;
    }

    final boolean hasNoEnd() {
        return !table.records[table.recordIndex].segments.isPresent();
    }

    final LookupTable.SegmentReader getSegments() {
        LookupTable.SegmentReader reader = new LookupTable.SegmentReader(table);
        return reader;
    }

    final byte getKind() {
        return table.records[table.recordIndex].kind;
    }

    /**
     * True only for a level-0 record that is either the last one or followed by another level-0
     * record. For levels [0, 1, 0], index 0 gives false because the next level is 1, and index 2
     * gives true because it is the last record.
     */
    final boolean hasNoNext() {
        if (table.records[table.recordIndex].level != 0) {
            return false;
        }
        // The count check keeps recordIndex + 1 within the records in use before the next record
        // is read.
        if (table.recordCount != table.recordIndex + 1) {
            return table.records[table.recordIndex + 1].level == 0;
        }
        return true;
    }

    final byte getLevel() {
        return table.records[table.recordIndex].level;
    }

    /**
     * Copies only the table reference, so both cursors then read the same table and its index.
     */
    public void copyTo(ByteCursor value) {
        value.table = this.table;
    }

    public ByteCursor copy() {
        ByteCursor ptrCopy = new ByteCursor();
        copyTo(ptrCopy);
        return ptrCopy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean ptrEquals(ByteCursor other) {
        return ObjectComparer.areEqual(other.table, this.table);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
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

        if (!(obj instanceof ByteCursor)) {
            return false;
        }
        return ptrEquals((ByteCursor) obj);
    }


    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value) {
        copyTo((ByteCursor) value);
    }
}
