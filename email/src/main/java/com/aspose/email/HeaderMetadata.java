/*
 * Holds a block owner plus flags, an entry count and a timestamp, each with a plain getter and
 * setter.
 */
package com.aspose.email;

class HeaderMetadata
{
    private byte flags;
    private int count;
    private long timestamp;
    private BlockId owner;

    /**
     * The meta-data owner
     */
    public final BlockId getOwner()
    {
        return this.owner;
    }

    public final void setOwner(BlockId value)
    {
        this.owner = value;
    }

    /**
     * The timestamp.
     */
    public final long getTimestamp()
    {
        return this.timestamp;
    }

    public final void setTimestamp(long value)
    {
        this.timestamp = value;
    }

    /**
     * The count of entries.
     */
    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    /**
     * Current flags, as an unsigned byte value.
     */
    public final int getFlags()
    {
        // Masking with 0xFF undoes sign extension: a stored byte of -56 reads back as 200.
        return ((int)this.flags) & 0xFF;
    }

    public final void setFlags(int value)
    {
        // The cast keeps only the low eight bits, so setting 300 reads back as 44.
        this.flags = (byte)value;
    }
}
