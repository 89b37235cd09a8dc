package com.aspose.email.internal.lang;

/**
 * Real numbers of text (invariant).
 */
public class DoubleConverter
{
	public static double parse(String value)
	{
		return Double.parseDouble(value.trim());
	}
}
