package com.aspose.email.internal.runtime;

/**
 * Real numbers of text (invariant).
 */
public class FloatParser
{
	public static float parse(String value)
	{
		return Float.parseFloat(value.trim());
	}
}
