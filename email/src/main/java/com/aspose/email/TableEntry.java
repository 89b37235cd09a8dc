package com.aspose.email;

/**
 * Table entry packed into a 64-bit descriptor: a 32-bit hash, a 16-bit index,
 * a flags byte and a kind byte.
 */


class TableEntry
{
    private final long hash;
    private final int index;
    private final byte flags;
    private final byte kind;

    /**
     * Creates table entry
     * @param hash Hash
     * @param index Index
     * @param flags Flags
     * @param kind Kind
     */
    public TableEntry(long hash, int index, byte flags, byte kind)
    {
        this.hash = hash;
        this.index = index;
        this.flags = flags;
        this.kind = kind;
    }

    /**
     * Creates table entry from a packed descriptor
     */
    public TableEntry(long descriptor)
    {
        final byte[] u64Bytes = com.aspose.email.system.BitConverter.getBytesUInt64(descriptor);

        this.hash = com.aspose.email.system.BitConverter.toUInt32(u64Bytes, 0);
        this.index = com.aspose.email.system.BitConverter.toUInt16(u64Bytes, 4);
        this.flags = u64Bytes[6];
        this.kind = u64Bytes[7];
    }

    /**
     * @return kind byte
     */
    public final byte getKind()
    {
        return kind;
    }

    /**
     * @return flags byte
     */
    public final byte getFlags()
    {
        return flags;
    }

    /**
     * @return index value
     */
    public final int getIndex()
    {
        return index;
    }

    /**
     * @return 32 bit hash value
     */
    public final long getHash()
    {
        return hash;
    }

    /**
     * Return Low 16 bits of the hash
     * @return 16 bit integer value
     */
    public final int getLow16()
    {
        return (int)((hash & 0xFFFFFFFF) & 0xFFFF);
    }
}
