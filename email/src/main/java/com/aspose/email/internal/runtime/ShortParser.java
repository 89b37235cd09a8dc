package com.aspose.email.internal.runtime;

/**
 * 16-bit whole numbers to and from text (invariant digits, surrounding white space allowed).
 */
public class ShortParser
{
	public static short parse(String value)
	{
		return Short.parseShort(value.trim());
	}

	public static String format(int value)
	{
		return Integer.toString(value);
	}
}
