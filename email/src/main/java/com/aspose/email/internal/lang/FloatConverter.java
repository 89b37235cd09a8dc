package com.aspose.email.internal.lang;

/**
 * Real numbers of text (invariant).
 */
public class FloatConverter
{
	public static float parse(String value)
	{
		return Float.parseFloat(value.trim());
	}
}
