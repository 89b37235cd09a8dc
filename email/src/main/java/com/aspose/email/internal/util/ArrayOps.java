package com.aspose.email.internal.util;

/**
 * Rounding of numbers.
 */
public final class ArrayOps
{
	private ArrayOps()
	{
	}

	/** The smallest whole number not less than the value. */
	public static double ceiling(double value)
	{
		return Math.ceil(value);
	}
}
