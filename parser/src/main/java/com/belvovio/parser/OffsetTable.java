/*
 * Holds an array of long offsets together with index, flag and offset values that are set only in
 * the constructor, since all setters are private. getCount and getOffset read straight from the
 * array.
 */
package com.belvovio.parser;

final class OffsetTable
{
    private final long[] offsets;

    private int firstIndex;

    private int lastIndex;

    private int flags;

    private long startOffset;

    private long endOffset;

    private long totalSize;

    public OffsetTable(int fi, int li, int fl, long startOffset, long endOffset, long totalSize, long[] offsets)
    {
        this.setFirstIndex(fi);
        this.setLastIndex(li);
        this.setFlags(fl);
        this.setStartOffset(startOffset);
        this.setEndOffset(endOffset);
        this.setTotalSize(totalSize);
        // The array is stored as given, so later changes the caller makes to it show through
        // getCount and getOffset.
        this.offsets = offsets;
    }

    public final int getFirstIndex()
    {
        return firstIndex;
    }

    private void setFirstIndex(int firstIndex)
    {
        this.firstIndex = firstIndex;
    }

    private void setLastIndex(int lastIndex)
    {
        this.lastIndex = lastIndex;
    }

    private void setFlags(int flags)
    {
        this.flags = flags;
    }

    private void setStartOffset(long startOffset)
    {
        this.startOffset = startOffset;
    }

    private void setEndOffset(long endOffset)
    {
        this.endOffset = endOffset;
    }

    public final long getTotalSize()
    {
        return totalSize;
    }

    private void setTotalSize(long value)
    {
        totalSize = value;
    }

    public final int getCount()
    {
        // Throws NullPointerException if the table was built with a null array.
        return offsets.length;
    }

    public final long getOffset(int index)
    {
        // An index outside 0..getCount()-1 throws ArrayIndexOutOfBoundsException.
        return offsets[index];
    }
}
