package com.aspose.email.internal.runtime;

/**
 * Clearing of byte ranges.
 */
public class ByteArrays
{
	/** Sets the bytes of the range to 0. */
	public static void clear(byte[] data, int index, int length)
	{
		java.util.Arrays.fill(data, index, index + length, (byte) 0);
	}
}
