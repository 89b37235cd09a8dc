package com.aspose.email.internal.runtime;

/**
 * The arithmetic helpers of {@link com.aspose.email.internal.util.MathUtil} and rounding.
 */
public class ArrayOps extends com.aspose.email.internal.util.MathUtil
{
	/** The nearest whole number; halves go to the even neighbour. */
	public static double round(double value)
	{
		return Math.rint(value);
	}
}
