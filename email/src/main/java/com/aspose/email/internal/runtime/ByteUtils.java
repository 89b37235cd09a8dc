package com.aspose.email.internal.runtime;

/**
 * Comparison of unsigned bytes held in Java bytes: -1, 0 or 1.
 */
public class ByteUtils
{
	public static int compareTo(byte a, byte b)
	{
		return Integer.compare(a & 0xFF, b & 0xFF);
	}
}
