/*
 * Holds three 8-bit values and a small flag field packed into one unsigned 32-bit value kept in a
 * long. The first value sits in bits 16–23, the second in 8–15, the third in 0–7, and the flags
 * from bit 24 up. Getters shift and mask each field out, and a flag value of 7 marks a null
 * instance. Equality, hashing and copying all work on the packed value alone.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.ky.Factory;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Struct;

/**
 * Represents a structure of four packed bytes.
 */
class PackedBytes extends Struct
{
    /**
     * Only the low 32 bits carry data; every getter masks with 0xFFFFFFFF before shifting.
     */
    private long packedValue;

    public PackedBytes()
    {
    }

    PackedBytes(long value)
    {
        this.packedValue = value;
    }

    PackedBytes(long firstByte, long secondByte, long thirdByte)
    {
        // E.g. (1, 2, 3) packs to 0x010203, which is 66051. Inputs are not masked to 8 bits, so
        // each must stay in 0–255 or it overlaps the next field up.
        this.packedValue = ((firstByte << 16) & 0xFFFFFFFFL) | ((secondByte << 8) & 0xFFFFFFFFL) | (thirdByte & 0xFFFFFFFFL);
    }

    PackedBytes(long firstByte, long secondByte, long thirdByte, long flags)
    {
        // Same layout with flags shifted to bit 24 and up, e.g. (1, 2, 3, 7) gives 0x07010203,
        // which isNull reports as null.
        this.packedValue = ((firstByte << 16) & 0xFFFFFFFFL) | ((secondByte << 8) & 0xFFFFFFFFL) | (thirdByte & 0xFFFFFFFFL) | ((flags << 24) & 0xFFFFFFFFL);
    }

    /**
     * Gets the value, which is encoded as a 32-bit unsigned integer.
     */
    final long getValue()
    {
        return this.packedValue;
    }

    /**
     * Gets a value indicating whether this instance is null.
     */
    final boolean isNull()
    {
        return ((getFlags()) & 0xFFFFFFFFL) == 7; //0x07
    }

    /**
     * Gets the flags.
     */
    final long getFlags()
    {
        // Reads only bits 24–26, so flags above 7 given to the constructor lose their higher bits
        // here.
        return (((packedValue) & 0xFFFFFFFFL) >> 24) & 0x07;
    }

    /**
     * Gets the first byte.
     */
    final long getFirstByte()
    {
        return ((packedValue) & 0xFFFFFFFFL) >> 16 & 0xFF;
    }

    /**
     * Gets the second byte.
     */
    final long getSecondByte()
    {
        return (((packedValue) & 0xFFFFFFFFL) >> 8) & 0xFF;
    }

    /**
     * Gets the third byte.
     */
    final long getThirdByte()
    {
        return ((packedValue) & 0xFFFFFFFFL) & 0xFF;
    }

    @Override
    public String toString()
    {
        // A null instance gets a fixed text; others list the three values, with the flags appended
        // only when nonzero.
        if (!isNull())
        {
            return StringUtil.concat(new String[] {ByteStringDecoder.decode(new byte[] {}),
                       UInt32Parser.toUnsignedString(getFirstByte()),
                       ", ",
                       UInt32Parser.toUnsignedString(getSecondByte()),
                       ", ",
                       UInt32Parser.toUnsignedString(getThirdByte()),
                       ")", (((getFlags()) & 0xFFFFFFFFL) != 0 ? StringUtil.concat(new String[] {"", UInt32Parser.toUnsignedString(getFlags())}) : "")});
        }
        else
        {
            return ByteStringDecoder.decode(new byte[] {});
        }
    }

    public void copyTo(PackedBytes value_)
    {

        value_.packedValue = this.packedValue;
    }

    public PackedBytes copy()
    {
        // Returns a separate instance holding the same packed value, so later changes to either
        // leave the other alone.
        PackedBytes value = new PackedBytes();

        copyTo(value);

        return value;
    }

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean valueEquals(PackedBytes obj)
    {

        return obj.packedValue == this.packedValue;
    }

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the high and low 32 bits; for a value within 32 bits this is 31 + value, e.g.
		// 66051 hashes to 66082.
		result = prime * result + (int)(packedValue ^ packedValue >>> 32);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled a null argument raises AssertionError; otherwise the null check
		// below returns false.
		assert obj != null;

        if (ObjectUtils.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectUtils.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof PackedBytes))
        {
            return false;
        }

		return valueEquals((PackedBytes) obj);
	}

@Override
public Object Clone()
{
    return copy();
}

@Override
public void CloneTo(Object value_)
{
    // The cast means any argument that is not a PackedBytes throws ClassCastException.
    copyTo((PackedBytes) value_);
}


    static
    {
        // Registers a factory that yields a zero-valued instance, with all three bytes and the
        // flags at 0.
        TypeCaster.register(PackedBytes.class, new Factory()
        {
            
            public PackedBytes create()
            {
                return new PackedBytes();
            }
            
            @Override
            public Object createObject()
            {
                return create();
            }
        });
    }
}
