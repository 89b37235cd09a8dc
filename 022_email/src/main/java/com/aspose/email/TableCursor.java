/*
 * Points at one row of a TraceBuffer's links array, reads that row's cells and raises or lowers
 * its reference count. Two cursors compare equal when they name the same buffer and row. As a
 * Struct it is copied by value through copy and copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.system.Struct;

class TableCursor extends Struct {

    TraceBuffer table;
    int index;

    /**
     * Leaves table null and index 0; copy uses it before copyTo fills both fields.
     */
    public  TableCursor()
    {
    }

    TableCursor(TraceBuffer tableLinks, int rowIndex) {
        this.table = tableLinks;
        this.index = rowIndex;
    }

    /**
     * The key carries only this cursor's row index, not the table.
     */
    final PoolKey createRecord() {
        return new PoolKey((byte) 4, index);
    }

    final int getIndex() {
        return index;
    }

    final int getCellCount() {
        return table.links[index].cells.length;
    }

    final PoolKey getCell(int offset) {
        return table.links[index].cells[offset];
    }

    /**
     * Looks the cell's key up in the table to get its handle.
     */
    final PoolHandle getCellValue(int offset) {
        return table.labelFor(table.links[index].cells[offset].getKey());
    }

    /**
     * Integer.MAX_VALUE marks a count that is no longer tracked: addRef does not raise it and
     * release does not lower it.
     */
    final void addRef() {
        {
            {
                if (table.links[index].refCount != Integer.MAX_VALUE) {
                    table.links[index].refCount++;
                }
            }
        }
    }

    /**
     * Frees the row once its count drops to zero, then sets index to -1, so later reads through
     * this cursor fail with an out-of-range index.
     */
    final void release() {
        {
            {
                if (table.links[index].refCount != Integer.MAX_VALUE) {
                    {
                        if (--table.links[index].refCount == 0) {
                            // A copy is passed because this cursor's index is reset right after.
                            table.freeLink(this.copy());                        }
                    }
                }
            }
        }
        this.index = -1;
    }

    /**
     Copies this cursor into the given one.
     */
    public void copyTo(TableCursor dst)
    {
        dst.table = this.table;
        dst.index = this.index;
    }

    /**
     Creates a copy of this cursor.
     */
    public TableCursor copy()
    {
        TableCursor cpy = new TableCursor();
        copyTo(cpy);
        return cpy;
    }

    private  boolean isSameSlot(TableCursor obj)
    {
        return ObjectUtils.equals(obj.table, table) && obj.index == index;
    }



    /**
     * Combines the same two values that equals compares, so equal cursors hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + index;
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions off, a null argument goes on to the refEquals check and yields false.
        assert obj != null;
        if (ObjectUtils.refEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.refEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof TableCursor)) {
            return false;
        }
        return isSameSlot((TableCursor) obj);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o)
    {
        copyTo((TableCursor)o);
    }

}
