package com.aspose.email.internal.runtime;

/**
 * Comparison of 64-bit numbers: -1, 0 or 1.
 */
public class Int64Utils
{
	public static int compareTo(long a, long b)
	{
		return Long.compare(a, b);
	}
}
