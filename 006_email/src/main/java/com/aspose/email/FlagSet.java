/*
 * Holds a 32-bit flag set in a long. Argument numbers 17 to 47 map onto bits 0 to 30, and any
 * larger number maps onto bit 31; only the low 16 bits of an argument are read. Copying, cloning,
 * hashing and equality all work on the single bits field.
 */
package com.aspose.email;

class FlagSet extends com.aspose.email.system.Struct
{
	long bits;
	/**
	 * All 32 flag bits are set, so isSet is true for every argument of 17 or more.
	 */
	static final FlagSet full = new FlagSet(0xFFFFFFFFL);

	public FlagSet()
	{
	}

	FlagSet(long bits)
	{
		this.bits = bits;
	}

	final boolean isEmpty()
	{
		return 0 == (bits & 0xFFFFFFFFL);
	}

	final boolean isSet(int bit)
	{
		return 0 != (bits & 0xFFFFFFFFL & ((bit & 0xFFFF) <= 47 ? (1 << ((bit & 0xFFFF) - 17)) : 0x80000000L));
	}

	final void setBit(int bit)
	{
		// Example: setBit(20) sets bit 3 (value 8), while setBit(48) or setBit(60) sets
		// 0x80000000.
		bits |= (bit & 0xFFFF) <= 47 ? ((1L << (((bit & 0xFFFF) - 17) & 0x1F)) & 0xFFFFFFFFL) : (long)0x80000000L;
	}

	final void clearBit(int bit)
	{
		bits &= (bit & 0xFFFF) <= 47 ? (~(1 << ((bit & 0xFFFF) - 17))) : (long)0x7FFFFFFFL;
	}

	final void clearAll()
	{
		bits = 0;
	}

	public void copyTo(FlagSet dest)
	{
		dest.bits = bits;
	}

	public FlagSet copy()
	{
		FlagSet result = new FlagSet();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean equalsBits(FlagSet other)
	{
		return other.bits == bits;
	}

	@Override
	public int hashCode()
	{
		return 0x1f + (int)(bits ^ bits >>> 32);
	}

	@Override
	public boolean equals(Object obj)
	{
		// The assertion is only checked when assertions are enabled; otherwise a null argument
		// reaches the reference check below and yields false.
		assert obj != null;
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof FlagSet))
		{
			return false;
		}

		FlagSet other = (FlagSet)obj;

		return equalsBits(other);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object dest)
	{
		copyTo((FlagSet) dest);
	}
}
