package com.aspose.email.ms.System;

import com.aspose.email.private_.globalization.Culture;
import com.aspose.email.private_.globalization.CultureWrapper;

public class IntegerParser {
	public static int compareInts(int x, int y) {
		return x < y ? -1 : x > y ? 1 : 0;
	}

		public static boolean tryParseIntWithBase(String s, Culture culture, int[] result) {
		try {
			result[0] = parseInt(s, culture);
			return true;
		} catch (Exception ex) {
		}
		return false;
	}

	public static boolean tryParseInt(String s, int[] result) {
		return tryParseIntWithBase(s, Culture.Invariant, result);
	}


	public static int parseInt(String s, Culture culture) {
		long value = Parse.parseLong(s, culture);
		if ((value < -2147483648L) || (value > 2147483647L))
			throw new NumberFormatException("Overflow_Integer");
		return (int) value;
	}

	public static int parseIntRadix(String s, int radix) {
		long value = Parse.parseLong(s, radix);
		if ((value < -2147483648L) || (value > 2147483647L))
			throw new NumberFormatException("Overflow_Integer");
		return (int) value;
	}

	/**
	 * Formats the value using the culture of the specified wrapper.
	 *
	 * @return The formatted value.
	 */
	public static String formatIntWithSpec(int value, CultureWrapper spec) {
		return formatInt(value, spec.getCulture());
	}

	/**
	 * Format int value to String.
	 * 
	 * @param culture
	 *            the culture
	 * @return the formatted String
	 */
	public static String formatInt(int value, Culture culture) {
		return Parse.formatLong(value, culture);
	}

	/**
	 * Formats the value using the specified format.
	 * 
	 * @param pattern
	 *            A format string.
	 * @return The value in the specified format.
	 */

	public static String formatIntWithPattern(int value, String pattern) {
		return formatIntWithPatternBase(value, pattern, Culture.Invariant);
	}

	/**
	 * Formats the value using the specified format.
	 * 
	 * @param pattern
	 *            A format string.
	 * @param culture
	 *            the culture
	 * @return The value in the specified format.
	 */
	public static String formatIntWithPatternBase(int value, String pattern, Culture culture) {
		return Parse.formatLong(value, pattern);
	}
}
