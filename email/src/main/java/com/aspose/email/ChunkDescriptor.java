/*
 * Holds a chunk's index, count, size and pointer; each field is final and set only by the
 * constructor, and the pointer is the same object that was passed in.
 */
package com.aspose.email;

class ChunkDescriptor
{
    private final int index;

    private final int count;

    private final long size;

    private final TaggedOffset pointer;

    public ChunkDescriptor(int index, int count, long size, TaggedOffset pointer)
    {
        this.index = index;
        this.count = count;
        this.size = size;
        this.pointer = pointer;
    }

    public final TaggedOffset getPointer()
    {
        return this.pointer;
    }

    public final long getSize()
    {
        return this.size;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final int getIndex()
    {
        return this.index;
    }
}
