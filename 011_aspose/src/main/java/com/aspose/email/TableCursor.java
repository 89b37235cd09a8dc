/*
 * Wraps a TokenStream and reads fields of the entry at that stream's current entryIndex. Each
 * query therefore reflects wherever the stream is positioned at the moment of the call, not a
 * position captured when the cursor was built.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

class TableCursor extends Struct
{
    private TokenStream table;

    public TableCursor()
    {
    }

    TableCursor(TokenStream curTable)
    {
        table = curTable;
    }

    final boolean isActive()
    {
        return table.entries[table.entryIndex].isActive();
    }

    final OpCode getCurrent()
    {
        return table.entries[table.entryIndex].opCode;
    }

    final boolean isNotTerminal()
    {
        return !table.entries[table.entryIndex].terminal.isEmpty();
    }

    final TokenStream.ValueCursor getHandle()
    {
        return new TokenStream.ValueCursor(table);
    }

    final boolean isNotFinal()
    {
        return !table.entries[table.entryIndex].finalCursor.isEmpty();
    }

    final TokenStream.TextCursor getReader()
    {
        return new TokenStream.TextCursor(table);
    }

    final byte getKind()
    {
        return table.entries[table.entryIndex].kind;
    }

    /**
     * True only when the current entry's flag is zero and either it is the last entry or the next
     * entry's flag is also zero; e.g. entryCount 3, entryIndex 2 and flag 0 give true, while a
     * nonzero current flag always gives false.
     */
    final boolean isLastEntry()
    {
        if (table.entries[table.entryIndex].flag != 0)
            return false;
        return table.entryCount == table.entryIndex + 1
                || table.entries[table.entryIndex + 1].flag == 0;
    }

    final byte getFlag()
    {
        return table.entries[table.entryIndex].flag;
    }

    /**
     * Copies hold the same TokenStream reference, so a change to the stream's entryIndex is seen
     * through both the original and the copy.
     */
    private void copyTo(TableCursor into)
    {
        into.table = table;
    }

    public final TableCursor copy()
    {
        TableCursor result = new TableCursor();
        copyTo(result);
        return result;
    }

    public Object clone()
    {
        return copy();
    }

    @Override
    public boolean equals(Object other)
    {
        assert other != null;
        if (ObjectUtil.refEquals(null, other))
            return false;
        if (ObjectUtil.refEquals(this, other))
            return true;
        if (!(other instanceof TableCursor))
            return false;
        TableCursor rhs = (TableCursor)other;
        // Two cursors are equal when their wrapped tables compare equal under
        // ObjectUtil.valueEquals.
        return ObjectUtil.valueEquals(rhs.table, this.table);
    }

    public Object Clone()
    {
        return copy();
    }

    public void CloneTo(Object other)
    {
        copyTo((TableCursor)other);
    }
}
