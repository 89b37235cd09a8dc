package com.aspose.email.internal.lang;

/**
 * Character tests: those of {@link CharHelper}, letters and decimal digits.
 */
public class CharClassifier extends CharHelper
{
	public static boolean isLetter(char c)
	{
		return Character.isLetter(c);
	}

	public static boolean isDecimalDigit(char c)
	{
		return Character.getType(c) == Character.DECIMAL_DIGIT_NUMBER;
	}

	public static boolean isLetterOrDigit(char c)
	{
		return Character.isLetterOrDigit(c);
	}

	public static String toText(char c)
	{
		return String.valueOf(c);
	}
}
