package com.aspose.email.internal.lang;

/**
 * Character tests and conversions.
 */
public class CharHelper
{
	/** True for Unicode white space, including the separators and control characters that count as space. */
	public static boolean isWhiteSpace(char c)
	{
		return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
	}

	public static boolean isWhitespace(char c)
	{
		return isWhiteSpace(c);
	}

	public static boolean isDigit(char c)
	{
		return Character.isDigit(c);
	}

	public static char toLowerInvariant(char c)
	{
		return Character.toLowerCase(c);
	}

	public static char toLower(char c)
	{
		return Character.toLowerCase(c);
	}

	public static String toString(char c)
	{
		return String.valueOf(c);
	}

	public static String charToString(char c)
	{
		return String.valueOf(c);
	}

	public static String asString(char c)
	{
		return String.valueOf(c);
	}
}
