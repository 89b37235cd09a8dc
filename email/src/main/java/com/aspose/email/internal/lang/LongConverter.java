package com.aspose.email.internal.lang;

/**
 * 64-bit whole numbers: the parsing and formatting of {@link LongHelper}, and base 36 text.
 */
public class LongConverter extends LongHelper
{
	public static long parseLong(String value)
	{
		return parse(value);
	}

	public static String formatLong(long value, String format)
	{
		return format(value, format);
	}

	/** The number in base 36 (digits 0-9 and a-z). */
	public static String toBase36(long value)
	{
		return Long.toString(value, 36);
	}
}
