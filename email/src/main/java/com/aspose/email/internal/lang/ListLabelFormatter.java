package com.aspose.email.internal.lang;

/**
 * 16-bit whole numbers of text (invariant).
 */
public class ListLabelFormatter
{
	public static short parse(String value)
	{
		return Short.parseShort(value.trim());
	}
}
