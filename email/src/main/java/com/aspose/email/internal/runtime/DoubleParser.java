package com.aspose.email.internal.runtime;

/**
 * Real numbers of text (invariant).
 */
public class DoubleParser
{
	public static double parse(String value)
	{
		return Double.parseDouble(value.trim());
	}
}
