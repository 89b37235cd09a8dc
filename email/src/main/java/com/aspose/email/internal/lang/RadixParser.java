package com.aspose.email.internal.lang;

/**
 * Whole numbers of text in a radix.
 */
public class RadixParser
{
	public static int parseRadix(String value, int radix)
	{
		return Integer.parseInt(value.trim(), radix);
	}
}
