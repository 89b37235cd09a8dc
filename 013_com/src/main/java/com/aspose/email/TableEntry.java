/*
 * Mutable record of one table entry: start, end, offset and length values, primary and secondary
 * references, a kind code, a sort key and an index, each set through plain accessors.
 */
package com.aspose.email;

class TableEntry
{
    private long start;
    private long end;
    private long offset;
    private long length;
    private EntryReference primary;
    private EntryReference secondary;
    /**
     * The kind is a plain int code, and the setter accepts any value without checks.
     */
    private int kind;
    private long sortKey;
    private long index;

    public final int getKind()
    {
        return kind;
    }

    public final void setKind(int value)
    {
        kind = value;
    }


    public TableEntry()
    {
        // Both start at -1, so an entry whose sort key or index was never set can be told apart
        // from one that was given 0.
        index = sortKey = -1;
    }

    public final void setSortKey(long value)
    {
        sortKey = value;
    }

    public final EntryReference getSecondary()
    {
        return secondary;
    }

    public final void setSecondary(EntryReference value)
    {
        secondary = value;
    }

    public final EntryReference getPrimary()
    {
        return primary;
    }

    public final void setPrimary(EntryReference value)
    {
        primary = value;
    }

    public final long getLength()
    {
        return length;
    }

    public final void setLength(long value)
    {
        length = value;
    }

    public final long getOffset()
    {
        return offset;
    }

    public final void setOffset(long value)
    {
        offset = value;
    }

    public final void setIndex(long value)
    {
        index = value;
    }

    public final long getEnd()
    {
        return end;
    }

    public final void setEnd(long value)
    {
        end = value;
    }

    public final long getStart()
    {
        return start;
    }

    public final void setStart(long value)
    {
        start = value;
    }

}
