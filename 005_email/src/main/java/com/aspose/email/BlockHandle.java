/*
 * Pairs a tagged block offset, built from a raw value and a type code, with a fixed size; the
 * offset can be replaced later, the size cannot.
 */
package com.aspose.email;

class BlockHandle
{

    private TaggedOffset block;

    private final long size;

    public BlockHandle(long value, long size, int type)
    {
        this.block = TaggedOffset.fromLong(value, type);
        this.size = size;
    }

    public final TaggedOffset getBlock()
    {
        return block;
    }

    public final void setBlock(TaggedOffset value)
    {
        this.block = value;
    }

    public final long getSize()
    {
        return size;
    }
}
