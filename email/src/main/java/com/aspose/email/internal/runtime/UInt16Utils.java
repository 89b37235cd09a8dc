package com.aspose.email.internal.runtime;

/**
 * Comparison of unsigned 16-bit numbers held in ints: -1, 0 or 1.
 */
public class UInt16Utils
{
	public static int compareTo(int a, int b)
	{
		return Integer.compare(a & 0xFFFF, b & 0xFFFF);
	}
}
