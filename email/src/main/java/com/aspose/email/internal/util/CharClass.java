package com.aspose.email.internal.util;

/**
 * The character test of length fields: a decimal digit.
 */
public class CharClass
{
	public static boolean isValidChar(char c)
	{
		return Character.isDigit(c);
	}
}
