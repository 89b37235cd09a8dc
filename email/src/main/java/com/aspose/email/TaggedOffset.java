/*
 * Wraps a 64-bit value used as a block reference, with bit 0 dropped from the offset and bit 1
 * read as a flag. Equality and hashing use the raw value, and the copy methods produce a new
 * instance holding the same value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.LongHelper;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.Struct;

class TaggedOffset extends Struct
{
    private long value;

    public TaggedOffset()
    {
        this.value = 0L;
    }

    /**
     * An offsetSize of 0 keeps all 64 bits; any other size keeps only the low 32 bits.
     */
    public static TaggedOffset fromValue(long value, int offsetSize)
    {
        if (offsetSize == 0)
        {
            return new TaggedOffset(value);
        }
        else
        {
            return new TaggedOffset(value & 0xFFFFFFFFL);
        }
    }

    public TaggedOffset(long value)
    {
        this.value = value;
    }

    /**
     * Clears bit 0 only; a raw value of 0x1003 gives the offset 0x1002, which still carries bit 1.
     */
    public final long getOffset()
    {
        return this.value & (~1L);
    }

    public final long getRaw()
    {
        return this.value;
    }

    /**
     * True when bit 1 is set, so 0x1003 gives true.
     */
    public final boolean isSecondary()
    {
        return BooleanConverter.toBoolean(Long.valueOf((this.value & 0x02) >> 1));
    }

    /**
     * Zero, the value set by the no-argument constructor and createEmpty, means no reference.
     */
    public final boolean isEmpty()
    {
        if (this.value == 0L)
        {
            return true;
        }
        return false;
    }

    public static TaggedOffset createEmpty()
    {
        return new TaggedOffset();
    }

    public final boolean sameAs(TaggedOffset other)
    {
        if (this.value == other.value)
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other)
    {
        if (ReferenceComparer.referenceEquals(null, other))
        {
            return false;
        }

        // Matches only another TaggedOffset with the same raw value, which keeps equals consistent
        // with hashCode.
        if (TypeCast.isInstanceOf(other, TaggedOffset.class)
                && this
                        .sameAs(TypeCast.unbox(other, TaggedOffset.class).copy()))
        {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return LongHelper.getHashCode(this.value);
    }

    public void copyTo(TaggedOffset dst)
    {
        dst.value = this.value;
    }

    public TaggedOffset copy()
    {
        TaggedOffset dst = new TaggedOffset();

        this.copyTo(dst);

        return dst;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dst)
    {
        this.copyTo((TaggedOffset) dst);
    }
}
