/*
 * A value type that packs a record id into the low 32 bits of a long. Bits 0 to 23 hold patch,
 * minor and major, and the getters mask and shift them back out. A kind of 7 marks a wildcard,
 * which changes toString. Equality and hashing look only at the packed value, and copy, clone,
 * Clone and CloneTo all copy just that field. The static block registers a creator so TypeCaster
 * can make default instances.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.NumberFormat;
import com.aspose.email.internal.lang.ObjectUtil;
import com.aspose.email.internal.types.Creator;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Struct;

class PackedRecordId extends Struct
{
    final long getValue()
    {
        return packedValue;
    }

    final boolean isWildcard()
    {
        // 7 is the largest value the 3-bit kind field can hold.
        return getKind() == 7;
    }

    final long getKind()
    {
        // The value is masked to 32 bits before shifting, so higher bits are ignored. For example,
        // 0x07010203 gives kind 7, major 1, minor 2 and patch 3.
        return(0x0ffffffffL & packedValue) >> 24 & 7;
    }

    final long getMajor()
    {
        return(0x0ffffffffL & packedValue) >> 16 & 255;
    }

    final long getMinor()
    {
        return(0x0ffffffffL & packedValue) >> 8 & 255;
    }

    final long getPatch()
    {
        return(0x0ffffffffL & packedValue) & 255;
    }

    // kind in bits 24-26, then major, minor and patch one byte each
    private long packedValue;

    static
    {
        TypeCaster.register(PackedRecordId.class, new Creator()
        {
            public PackedRecordId create()
            {
                return new PackedRecordId();
            }

            @Override
            public Object createObject()
            {
                return create();
            }
        });
    }

    public PackedRecordId()
    {
    }

    PackedRecordId(long packedValue)
    {
        this.packedValue = packedValue;
    }

    PackedRecordId(long major, long minor, long patch)
    {
        // Each part is masked only to 32 bits, not to one byte, so parts must stay between 0 and
        // 255 or they spill into the next field. For example, (1, 2, 3) packs to 0x00010203.
        packedValue = (major << 16) & 0x0FFFFFFFFL | (minor << 8) & 0x0FFFFFFFFL | patch & 0x0FFFFFFFFL;
    }

    PackedRecordId(long major, long minor, long patch, long kind)
    {
        // As above, with the kind shifted to bit 24. For example, (1, 2, 3, 7) gives 0x07010203,
        // which isWildcard reports as a wildcard.
        packedValue = (major << 16) & 0x0FFFFFFFFL | (minor << 8) & 0x0FFFFFFFFL | patch & 0x0FFFFFFFFL | (kind << 24) & 0x0FFFFFFFFL;
    }

    @Override
    public String toString()
    {
        // A non-wildcard prints major, minor and patch separated by commas, and appends the kind
        // only when it is non-zero. A wildcard returns one fixed string.
        if (!isWildcard())
            return StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}), NumberFormat.formatNumber(getMajor()), ", ", NumberFormat.formatNumber(getMinor()), ", ", NumberFormat.formatNumber(getPatch()), ")", (getKind() & 0xffffffffL) != 0 ? StringHelper.concat(new String[] { "", NumberFormat.formatNumber(getKind()) }) : "" });
        else
            return StringDecoder.decode(new byte[]{});
    }

    public void copyTo(PackedRecordId target)
    {
        target.packedValue = packedValue;
    }

    public PackedRecordId copy()
    {
        PackedRecordId target = new PackedRecordId();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameValue(PackedRecordId other)
    {
        return other.packedValue == packedValue;
    }

    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        // Folds the upper and lower 32 bits of the long into one int, the usual way to hash a
        // long.
        result = prime * result + (int)(packedValue ^ (packedValue >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument fails here. Without them, the next check
        // returns false.
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof PackedRecordId))
            return false;
        return sameValue((PackedRecordId)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // The target must be a PackedRecordId, or the cast throws ClassCastException.
        copyTo((PackedRecordId)target);
    }
}
