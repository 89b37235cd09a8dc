/*
 * An immutable key packing a 5-bit index and an offset into the low 32 bits of a long. Either
 * constructor fills all three fields, and equality and hashing look only at the packed value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;

class PackedKey
{
    private final long packed;
    private final short index;
    private final long offset;

    public PackedKey(long packed)
    {
        this.packed = packed;
        // Packed 0x65 (binary 1100101) gives offset 3 and index 5; bits above 32 are dropped from
        // both parts but stay in packed, so they still affect equality.
        this.offset = (this.packed & 0xFFFFFFFFL) >> 5;
        this.index = (short)((this.packed & 0xFFFFFFFFL) & 0x1fL);
    }

    public PackedKey(short index, long offset)
    {
        this.index = index;
        this.offset = offset;
        // Index 5 and offset 3 give 96 | 5 = 0x65; the pair reads back unchanged through the other
        // constructor only when index is 0 to 31 and offset fits in 27 bits.
        this.packed = (this.offset << 5) & 0xFFFFFFFFL | (byte) this.index;
    }

    public final long getPacked()
    {
        return packed;
    }

    public final short getIndex()
    {
        return index;
    }

    public final long getOffset()
    {
        return offset;
    }

   

    protected final boolean isSameKey(PackedKey other)
    {
        return packed == other.packed ? true : false;
       
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ReferenceComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (ReferenceComparer.getType(obj) != ReferenceComparer.getType(this))
        {
            return false;
        }
        return isSameKey((PackedKey) obj);
    }

    @Override
    public int hashCode()
    {
        return (int) packed;
    }
}
