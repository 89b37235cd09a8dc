package com.aspose.email.internal.lang;

/**
 * 64-bit whole numbers from text.
 */
public class LongArrayLookup extends LongHelper
{
	/** A number of text: hexadecimal digits where the number style has the hex flag (512), else decimal. */
	public static long parseLong(String value, int numberStyle)
	{
		return Long.parseLong(value.trim(), (numberStyle & 512) != 0 ? 16 : 10);
	}
}
