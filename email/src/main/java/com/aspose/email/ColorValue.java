/*
 * Packs a color into one 32-bit value: blue in bits 0-7, green in 8-15, red in 16-23, and three
 * type bits at 24-26, where type 7 means transparent. The accessors unpack those fields, and
 * toString renders them as an rgb(...) string or as transparent.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class ColorValue extends Struct
{
	private long value;

	public ColorValue()
	{
	}
	ColorValue(long value)
	{
		this.value = value;
	}

	ColorValue(long r, long g, long b)
	{
		// Components are not masked to eight bits, so a red of 256 lands in the type bits. For
		// example, r=255, g=128, b=0 gives 0xFF8000.
		value = b & 0xFFFFFFFFL | g << 8 & 0xFFFFFFFFL | r << 16 & 0xFFFFFFFFL;
	}

	ColorValue(long r, long g, long b, long alpha)
	{
		// Only the transparent type is stored; the color and alpha arguments do not reach the
		// value.
		value = (7 & 0xFFFFFFFFL) << 24;
	}

	final long getValue()
	{
		return value;
	}

	final boolean isTransparent()
	{
		return (getTypeBits() & 0xFFFFFFFFL) == 7;
	}

	private long getTypeBits()
	{
		return (value & 0xFFFFFFFFL) >> 24 & 7;
	}

	final long getRed()
	{
		return (value & 0xFFFFFFFFL) >> 16 & 0xFF;
	}

	final long getGreen()
	{
		return (value & 0xFFFFFFFFL) >> 8 & 0xFF;
	}

	final long getBlue()
	{
		return value & 0xFFFFFFFFL & 0xFF;
	}

	public String toString()
	{
		if (!isTransparent())
		{
			String s = "rgb(" ;
			s += Long.toString(getRed());
			s += ", ";
			s += Long.toString(getGreen());
			s += ", ";
			s += Long.toString(getBlue());
			s += ")";
			// Nonzero type bits other than 7 are appended, so type 2 with r=1, g=2, b=3 prints
			// rgb(1, 2, 3)+t2.
			s += (getTypeBits() & 0xFFFFFFFFL) != 0 ? "+t" + Long.toString(getTypeBits()) : "";
			return s;
		}
		else
		{
			return "transparent";
		}

	}

	public final void copyTo(ColorValue other)
	{
		other.value = value;
	}

	public final ColorValue copy()
	{
		ColorValue other = new ColorValue();
		copyTo(other);
		return other;
	}

	public Object clone()
	{
		return copy();
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			if (!(assertionsDisabled))
			{
				throw new AssertionError();
			}
			return false;
		}
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
		{
			return false;
		}
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
		{
			return true;
		}
		if (!(o instanceof ColorValue))
		{
			return false;
		}
		return ((ColorValue)o).value == value;
	}

	public int hashCode()
	{
		// Folds the 64-bit value into an int the same way Long.hashCode does, which keeps it
		// consistent with equals comparing value.
		return (int) (value ^ (value >>> 32));
	}

	static Class colorValueClass;

	private static boolean assertionsDisabled = !(colorValueClass != null ? colorValueClass : (colorValueClass = (new ColorValue[0]).getClass().getComponentType())).desiredAssertionStatus();
	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object x)
	{
		copyTo((ColorValue) x);
		
	}
}
