/*
 * Tolerance comparisons for floats in which two NaNs count as equal, plus raw bit extraction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion;

public final class FloatUtils
{
	public static boolean approxEquals(float a, float b)
	{
		if (Float.isNaN(a) && Float.isNaN(b))
		{
			return true;
		}

		// The comparison is a strict less-than, so a difference of exactly the tolerance counts as
		// unequal. A single NaN, or two equal infinities whose difference is NaN, compare false.
		return Math.abs(a - b) < 0.000001F;
	}

	public static boolean approxEqualsWithin(float a, float b, float within)
	{
		if (Float.isNaN(a) && Float.isNaN(b))
		{
			return true;
		}

		return Math.abs(a - b) < within;
	}

	public static int toBits(float f)
	{
		return Float.floatToIntBits(f);
	}
}
