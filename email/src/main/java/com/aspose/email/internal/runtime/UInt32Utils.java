package com.aspose.email.internal.runtime;

/**
 * Comparison of unsigned 32-bit numbers held in longs: -1, 0 or 1.
 */
public class UInt32Utils
{
	public static int compareTo(long a, long b)
	{
		return Long.compare(a & 0xFFFFFFFFL, b & 0xFFFFFFFFL);
	}
}
