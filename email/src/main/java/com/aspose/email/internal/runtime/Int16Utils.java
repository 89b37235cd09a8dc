package com.aspose.email.internal.runtime;

/**
 * Comparison of 16-bit numbers: -1, 0 or 1.
 */
public class Int16Utils
{
	public static int compareTo(short a, short b)
	{
		return Integer.signum(a - b);
	}
}
