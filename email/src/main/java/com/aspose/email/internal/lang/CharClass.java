package com.aspose.email.internal.lang;

import com.aspose.email.system.IFormatProvider;

/**
 * Character tests and conversions: those of {@link CharHelper}, letters-or-digits and text of a char.
 */
public class CharClass extends CharHelper
{
	public static boolean isLetterOrDigit(char c)
	{
		return Character.isLetterOrDigit(c);
	}

	/** The char as text; the format provider does not change a single char. */
	public static String toString(char c, IFormatProvider provider)
	{
		return String.valueOf(c);
	}
}
