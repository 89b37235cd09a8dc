package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * A colour of a formatting value: red, green and blue (0..255 each) packed into the low 24 bits
 * as 0xRRGGBB, the form it takes inside a packed value.
 */
class Packed64 extends Struct<Packed64>
{
	private long bits;

	public Packed64()
	{
	}

	public Packed64(long bits)
	{
		this.bits = bits & 0xFFFFFFL;
	}

	public Packed64(long red, long green, long blue)
	{
		this.bits = ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
	}

	/** The packed 0xRRGGBB value. */
	public final long getBits()
	{
		return bits;
	}

	public final int getValue()
	{
		return (int) bits;
	}

	public final int red()
	{
		return (int) ((bits >> 16) & 0xFF);
	}

	public final int green()
	{
		return (int) ((bits >> 8) & 0xFF);
	}

	public final int blue()
	{
		return (int) (bits & 0xFF);
	}

	public void copyTo(Packed64 target)
	{
		target.bits = this.bits;
	}

	public Packed64 copy()
	{
		Packed64 dup = new Packed64();
		copyTo(dup);
		return dup;
	}

	@Override
	public Packed64 Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Packed64 target)
	{
		copyTo(target);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Packed64 && ((Packed64) obj).bits == this.bits;
	}

	@Override
	public int hashCode()
	{
		return (int) bits;
	}

	/** The colour as #RRGGBB. */
	@Override
	public String toString()
	{
		return String.format("#%06X", bits);
	}
}
