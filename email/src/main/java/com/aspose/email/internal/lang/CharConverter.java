package com.aspose.email.internal.lang;

/**
 * A char as text.
 */
public class CharConverter
{
	public static String toStringChar(char c)
	{
		return String.valueOf(c);
	}
}
