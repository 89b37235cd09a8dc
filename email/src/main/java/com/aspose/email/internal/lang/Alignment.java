package com.aspose.email.internal.lang;

/**
 * The arithmetic helpers of {@link com.aspose.email.internal.util.MathUtil} with the names its callers use:
 * minOf, maxOf, and resolve (the greater of two positions).
 */
public class Alignment extends com.aspose.email.internal.util.MathUtil
{
	public static int minOf(int a, int b)
	{
		return Math.min(a, b);
	}

	public static long minOf(long a, long b)
	{
		return Math.min(a, b);
	}

	public static int maxOf(int a, int b)
	{
		return Math.max(a, b);
	}

	public static long maxOf(long a, long b)
	{
		return Math.max(a, b);
	}

	public static int resolve(int a, int b)
	{
		return Math.max(a, b);
	}
}
