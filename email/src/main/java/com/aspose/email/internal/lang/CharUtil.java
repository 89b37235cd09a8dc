package com.aspose.email.internal.lang;

/**
 * Character tests and conversions: those of {@link CharHelper} and a char as text.
 */
public class CharUtil extends CharHelper
{
	public static String toText(char c)
	{
		return String.valueOf(c);
	}

	public static String valueOf(char c)
	{
		return String.valueOf(c);
	}
}
