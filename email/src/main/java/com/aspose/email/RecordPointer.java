/*
 * Mutable holder for an owner, a long offset, an index and a one-byte kind, with plain getters and
 * setters.
 */
package com.aspose.email;

class RecordPointer
{
	private TaggedOffset owner;
	private long offset;
	private int index;
	private byte kind;

    public final TaggedOffset getOwner()
    {
        return owner;
    }
    public final void setOwner(TaggedOffset value)
    {
        owner = value;
    }

    public final long getOffset()
    {
        return offset;
    }
    public final void setOffset(long value)
    {
        offset = value;
    }

    public final int getIndex()
    {
        return index;
    }
    public final void setIndex(int value)
    {
        index = value;
    }

    /**
     * Kind is stored in one byte: setKind(200) reads back as 200 because of the mask, while
     * setKind(300) keeps only the low eight bits and reads back as 44.
     */
    public final int getKind()
    {
        return kind & 0xFF;
    }
    public final void setKind(int value)
    {
        kind = (byte)value;
    }
}
