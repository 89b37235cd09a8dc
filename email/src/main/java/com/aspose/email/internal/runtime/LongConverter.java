package com.aspose.email.internal.runtime;

/**
 * 64-bit whole numbers of text (see {@link com.aspose.email.internal.lang.LongHelper}).
 */
public class LongConverter extends com.aspose.email.internal.lang.LongHelper
{
	/** Puts the number in result[0] and gives true, or gives false for text that is no 64-bit number. */
	public static boolean parseIntoArray(String value, long[] result)
	{
		return tryParse(value, result);
	}
}
