/*
 * Packs a 5-bit type and an id into one long, with the type in bits 0 to 4 and the id above it;
 * packed 0x45 gives id 2 and type 5.
 */
package com.aspose.email;

final class PropertyKey
{
    private long packed;
    private short type;
    private long id;

    public PropertyKey(long packed)
    {
        this.packed = packed;
        this.id = (packed & 0xffffffffL) >>> 5;
        this.type = (short)(packed & 0xffffffffL & 0x1f);
    }

    public PropertyKey(short type, long id)
    {
        this.type = type;
        this.id = id;
        // Ids wider than 27 bits lose their top bits to the 32-bit mask.
        this.packed = ((id << 5) & 0xffffffffL) | (byte) this.type;
    }

    public final long getPacked()
    {
        return this.packed;
    }

    public final short getType()
    {
        return this.type;
    }

    public final long getId()
    {
        return this.id;
    }

}
