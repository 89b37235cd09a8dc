/*
 * Packs up to sixteen tri-state flags into the low 32 bits of a long, two bits per flag. The
 * higher bit of a pair says the flag has a value, and the lower bit holds that boolean. Index 1
 * uses bits 0–1 and index 16 uses bits 30–31, since shift = (index - 1) * 2. The index is masked
 * to 16 bits, but only isValidIndex checks the 1..16 range.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class TwoBitFlags extends Struct
{
	long bits;
	static TwoBitFlags empty = new TwoBitFlags(0L);
	// Only the first bit of every flag pair is set.
	static TwoBitFlags allFirstBits = new TwoBitFlags(0x55555555L);
	
	public TwoBitFlags()
	{
	}
	
	TwoBitFlags(long initialFlags)
	{
		bits = initialFlags;
	}
	
	final int toInt()
	{
		return (int) ((long)(bits & 0xffffffffL)); }
	final void setBits(int value)
	{ 
		bits = value; 
	}
	
	static boolean isValidIndex(int index) 
	{ 
		return (((index & 0xffff) < 1) || ((index & 0xffff) > 16)) == false; 
	}
	final void setFlag(int index, boolean value)
	{
		int shift = (((int)(index & 0xffff)) - 1) * 2;

		if (value)
		{
			bits |= ((long)(3) << (shift & 0x1f)) & 0xffffffffL;
		}
		else
		{
			// False becomes pair 10: the value bit is cleared first, then the presence bit is set.
			bits &= ~((int)(1)<< shift);
			bits |= ((long)(2) << (shift & 0x1f)) & 0xffffffffL;
		}
	}
	final void clear() 
	{ 
		bits = 0; 
	}

	final boolean isSecondBitSet(int index)
	{ 
		return 0 != (bits & 0xffffffffL & (2 << ((((int)(index & 0xffff)) - 1) * 2))); 
	}
	final boolean isFirstBitSet(int index) 
	{ 
		return 0 != (bits & 0xffffffffL & (1 << ((((int)(index & 0xffff)) - 1) * 2))); 
	}

	/**
	 * Returns PackedValue.empty whenever the presence bit is clear, even if a stray value bit is
	 * set.
	 */
	final PackedValue getFlag(int index)
	{
		int shift = (((int)(index & 0xffff)) - 1) * 2;
		if ((bits & 0xffffffffL & (2 << shift)) != 0)
		{
			return new PackedValue(0 != (bits & 0xffffffffL & (1 << shift)));
		}
		else
		{
			return PackedValue.empty;
		}
	}
	final void setFlagValue(int index, PackedValue value)
	{
		if (value.isBoolean())
		{
			setFlag(index, value.hasPayload());
		}
	}
    /**
     * The other instance's defined flags win. Its presence bits, shifted right, clear this
     * instance's matching value bits, and then the other instance's bits are ORed in. Example:
     * this pair 11 (true) merged with other pair 10 (false) gives 10 (false); an undefined other
     * pair 00 leaves this pair unchanged.
     */
    final void mergeFrom(TwoBitFlags other)
    {
    	bits = (bits & 0xffffffffL) & ~((other.bits & 0xffffffffL & ~0x55555555L) >> 1) | (other.bits & 0xffffffffL);
    }


	public void copyTo(TwoBitFlags target)
	{
		target.bits = bits;
	}

	public TwoBitFlags copy()
	{
		TwoBitFlags v = new TwoBitFlags();
		copyTo(v);
		return v;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean hasSameBits(TwoBitFlags other)
	{
		{
			return other.bits == bits;
		}
	}
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (int)(bits ^ (bits >>> 32));
		return result;
	}
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof TwoBitFlags))
		{
			return false;
		}
		return hasSameBits((TwoBitFlags)((obj instanceof TwoBitFlags) ? obj : null));
	}


@Override
public Object Clone()
{
	return copy();
}

@Override
public void CloneTo(Object arg0)
{
	copyTo((TwoBitFlags)arg0);
}
}
