package com.aspose.email.internal.lang;

/**
 * 64-bit whole numbers: the parsing and formatting of {@link LongHelper}, and a number as text.
 */
public class Int64Parser extends LongHelper
{
	public static String toText(long value)
	{
		return Long.toString(value);
	}

	public static String toString(long value)
	{
		return Long.toString(value);
	}
}
