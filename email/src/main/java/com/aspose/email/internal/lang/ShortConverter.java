package com.aspose.email.internal.lang;

/**
 * 16-bit whole numbers of text (invariant digits, surrounding white space allowed).
 */
public class ShortConverter
{
	public static short parseShort(String value)
	{
		return Short.parseShort(value.trim());
	}
}
