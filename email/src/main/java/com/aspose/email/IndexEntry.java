/*
 * A mutable record for one index entry: its start and end offsets, size and capacity, key and
 * value block references, flags, and links to a parent and a next entry by id. Every member is a
 * plain accessor with no checks, so callers keep the values consistent with one another.
 */
package com.aspose.email;

class IndexEntry
{
    private long startOffset;
    private long endOffset;
    /**
     * Size and capacity are set separately, and nothing here enforces that size stays within
     * capacity.
     */
    private long size;
    private long capacity;
    private BlockRef keyBlock;
    private BlockRef valueBlock;
    private int flags;
    /**
     * Both links start at -1, which no id of zero or more can equal, until a setter assigns them.
     */
    private long parentId = -1;
    private long nextId = -1;

    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }

    public final void setParentId(long value)
    {
        parentId = value;
    }

    public final BlockRef getValueBlock()
    {
        return valueBlock;
    }

    public final void setValueBlock(BlockRef value)
    {
        valueBlock = value;
    }

    public final BlockRef getKeyBlock()
    {
        return keyBlock;
    }

    public final void setKeyBlock(BlockRef value)
    {
        keyBlock = value;
    }

    public final long getCapacity()
    {
        return capacity;
    }

    public final void setCapacity(long value)
    {
        capacity = value;
    }

    public final long getSize()
    {
        return size;
    }

    public final void setSize(long value)
    {
        size = value;
    }

    public final void setNextId(long value)
    {
        nextId = value;
    }

    public final long getEndOffset()
    {
        return endOffset;
    }

    public final void setEndOffset(long value)
    {
        endOffset = value;
    }

    public final long getStartOffset()
    {
        return startOffset;
    }

    public final void setStartOffset(long value)
    {
        startOffset = value;
    }
}
