/*
 * Turns values into text. Objects go through their toString, with null giving the empty string,
 * and ints go through Integer.toString as plain decimal, so -42 gives "-42".
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.globalization.CultureInfo;

/**
 * Numbers and other values as text for messages (invariant digits; null gives the empty text).
 */
public class FormatHelper
{
	public static String toText(Object value)
	{
		// toText is the single object path, and toString and both format overloads return exactly
		// what it returns.
		return value == null ? "" : value.toString();
	}

	public static String toString(Object value)
	{
		return toText(value);
	}

	public static String format(Object value)
	{
		return toText(value);
	}

	public static String format(Object value, CultureInfo culture)
	{
		return toText(value);
	}

	public static String intToString(int value, CultureInfo culture)
	{
		return Integer.toString(value);
	}

	public static String formatInt(int value)
	{
		return Integer.toString(value);
	}

	public static String intToText(int value)
	{
		return Integer.toString(value);
	}
}
