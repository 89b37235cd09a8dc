package com.aspose.email.internal.lang;

/**
 * 32-bit whole numbers to and from text (invariant digits, surrounding white space allowed).
 */
public class IntHolder
{
	public static int parse(String value)
	{
		return Integer.parseInt(value.trim());
	}

	public static String format(int value)
	{
		return Integer.toString(value);
	}
}
