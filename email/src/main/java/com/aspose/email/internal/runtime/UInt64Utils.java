package com.aspose.email.internal.runtime;

/**
 * Comparison of unsigned 64-bit numbers held in longs: -1, 0 or 1.
 */
public class UInt64Utils
{
	public static int compareTo(long a, long b)
	{
		return Long.compareUnsigned(a, b);
	}
}
