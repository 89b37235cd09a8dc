/*
 * A value type that packs three octets and a small kind number into one long and reads them back
 * with masking getters. The multi-part constructors place high, mid and low in bits 16-23, 8-15
 * and 0-7 and the kind from bit 24. getKind keeps three bits, and a kind of 7 marks the sentinel
 * that toString renders differently. Equality and hashing use only the packed bits, and copying
 * moves that single field. A static block registers CompactIdFactory for this class with
 * ResponseCodeFormatter.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectHelper;
import com.aspose.email.system.Struct;

class CompactId extends Struct
{
    static
    {
        com.aspose.email.internal.hu.ResponseCodeFormatter.registerFactory(CompactId.class, new CompactIdFactory());
    }

    /**
     * Packed value; the getters read only its low 32 bits.
     */
    private long bits;

    public CompactId()
    {
    }

    CompactId(long bits)
    {
        this.bits = bits;
    }

    // Packs the three octets into bits 16-23, 8-15 and 0-7.
    CompactId(long high, long mid, long low)
    {
        // For example, high 1, mid 2 and low 3 give 65536 + 512 + 3 = 66051.
        bits = (high << 16 & 4294967295L | mid << 8 & 4294967295L | low & 4294967295L);
    }

    // Same layout, with the kind stored from bit 24 upwards.
    CompactId(long high, long mid, long low, long kind)
    {
        // For example, kind 7 with all octets 0 gives 7 << 24 = 117440512, which getKind reads
        // back as 7, so isSentinel is true.
        bits = (high << 16 & 4294967295L | mid << 8 & 4294967295L | low & 4294967295L | kind << 24 & 4294967295L);
    }

    final long getBits()
    {
        return bits;
    }

    final boolean isSentinel()
    {
        if ((getKind() & 4294967295L) == 7L)
        {
            return true;
        }
        return false;
    }

    final long getKind()
    {
        // Shifts down 24 bits and keeps three, so a stored kind of 9 reads back as 1.
        return ((bits & 4294967295L) >> 24 & 7L);
    }

    final long getHighOctet()
    {
        return ((bits & 4294967295L) >> 16 & 255L);
    }

    final long getMidOctet()
    {
        return ((bits & 4294967295L) >> 8 & 255L);
    }

    final long getLowOctet()
    {
        return (bits & 4294967295L) & 255L;
    }

    public String toString()
    {
        // Non-sentinel values list the three octets separated by commas and add the kind only when
        // it is non-zero; sentinels use one fixed string.
        if (!isSentinel())
        {
            return com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), com.aspose.email.internal.b.NumberFormatter.format(getHighOctet()), ", ", com.aspose.email.internal.b.NumberFormatter.format(getMidOctet()), ", ", com.aspose.email.internal.b.NumberFormatter.format(getLowOctet()), ")", (getKind() & 4294967295L) != 0L ? com.aspose.ms.System.StringHelper.concat(new String[] { "", com.aspose.email.internal.b.NumberFormatter.format(getKind()) }) : "" });
        }
        return StringDecoder.decode(new byte[] {});
    }

    /**
     * Overwrites the destination's bits with this value's bits; dest must not be null.
     */
    public void copyTo(CompactId dest)
    {
        dest.bits = bits;
    }

    public CompactId duplicate()
    {
        CompactId clone = new CompactId();
        copyTo(clone);
        return clone;
    }

    public Object clone()
    {
        return duplicate();
    }

    private boolean isEqualTo(CompactId other)
    {
        if (other.bits == bits)
        {
            return true;
        }
        return false;
    }

    public int hashCode()
    {
        int result;
        // XORs the upper and lower 32 bits and adds 31; bits 66051 gives 66082.
        return result = 31 + (int)(bits ^ bits >>> 32);
    }

    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; without them the next check returns
        // false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof CompactId))
        {
            return false;
        }
        // Two instances are equal exactly when their packed bits match, consistent with hashCode.
        return isEqualTo((CompactId)obj);
    }

    /**
     * Clone and CloneTo give the Struct base the same behavior as duplicate and copyTo.
     */
    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object clone) {
        copyTo((CompactId)clone);
    }
}
