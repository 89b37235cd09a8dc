package com.aspose.email.internal.lang;

/**
 * 32-bit whole numbers to and from text (see {@link IntHolder}).
 */
public class IntParser extends IntHolder
{
	public static int parseRadix(String value, int numberStyle)
	{
		return parse(value, numberStyle);
	}
}
