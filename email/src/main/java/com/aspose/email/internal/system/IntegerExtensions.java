package com.aspose.email.internal.system;

/**
 * 32-bit whole numbers to and from text, and boxed.
 */
public class IntegerExtensions extends com.aspose.email.internal.lang.IntHolder
{
	public static Object box(int value)
	{
		return Integer.valueOf(value);
	}
}
