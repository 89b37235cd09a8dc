package com.aspose.email.internal.runtime;

/**
 * 64-bit whole numbers of text.
 */
public class LongArrayMatcher
{
	/** A number of text: hexadecimal digits where the number style has the hex flag (512), else decimal. */
	public static long convert(String value, int numberStyle)
	{
		return Long.parseLong(value.trim(), (numberStyle & 512) != 0 ? 16 : 10);
	}
}
