package com.aspose.email.internal.lang;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.FormatException;

/**
 * 64-bit whole numbers: parsing (invariant digits, surrounding white space allowed), formatting, hashing.
 */
public class LongHelper
{
	public static long parse(String value)
	{
		long[] result = new long[1];
		if (!tryParse(value, result))
			throw new FormatException("Input string was not in a correct format.");
		return result[0];
	}

	public static long parse(String value, CultureInfo culture)
	{
		return parse(value);
	}

	/**
	 * The number after number styles: with AllowHexSpecifier (512, e.g. HexNumber = 515) the text is
	 * hexadecimal digits (white space around allowed, up to 16 digits taken as the 64 bits, so
	 * "FFFFFFFFFFFFFFFF" is -1); otherwise as {@link #parse(String)}.
	 */
	public static long parse(String value, int styles)
	{
		if ((styles & 512) == 0)
			return parse(value);
		String s = value == null ? "" : value.trim();
		try
		{
			if (s.length() == 0 || s.length() > 16 || s.charAt(0) == '+' || s.charAt(0) == '-')
				throw new NumberFormatException(s);
			return Long.parseUnsignedLong(s, 16);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	/** Puts the number in result[0] and gives true, or gives false (result[0] 0) for text that is no 64-bit number. */
	public static boolean tryParse(String value, long[] result)
	{
		result[0] = 0;
		if (value == null)
			return false;
		String s = value.trim();
		if (s.startsWith("+") && s.length() > 1 && s.charAt(1) != '-')
			s = s.substring(1);
		try
		{
			result[0] = Long.parseLong(s);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public static boolean tryParseLong(String value, long[] result)
	{
		return tryParse(value, result);
	}

	public static String toString(long value, CultureInfo culture)
	{
		return Long.toString(value);
	}

	public static String format(long value)
	{
		return Long.toString(value);
	}

	/**
	 * The number after a format: empty for plain digits, "D"n for at least n digits, "X"n / "x"n for
	 * hexadecimal with at least n digits, or a run of '0' for at least that many digits.
	 */
	public static String format(long value, String format)
	{
		if (format == null || format.length() == 0 || format.equalsIgnoreCase("G") || format.equalsIgnoreCase("D"))
			return Long.toString(value);
		char kind = format.charAt(0);
		if (kind == 'D' || kind == 'd')
			return pad(value, Integer.parseInt(format.substring(1)));
		if (kind == 'X' || kind == 'x')
		{
			String hex = Long.toHexString(value);
			if (kind == 'X')
				hex = hex.toUpperCase();
			int width = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 0;
			StringBuilder sb = new StringBuilder();
			for (int i = hex.length(); i < width; i++)
				sb.append('0');
			return sb.append(hex).toString();
		}
		if (format.replace("0", "").length() == 0)
			return pad(value, format.length());
		throw new FormatException("Format specifier was invalid.");
	}

	private static String pad(long value, int width)
	{
		String digits = Long.toString(Math.abs(value));
		if (value == Long.MIN_VALUE)
			digits = digits.substring(1);
		StringBuilder sb = new StringBuilder();
		if (value < 0)
			sb.append('-');
		for (int i = digits.length(); i < width; i++)
			sb.append('0');
		return sb.append(digits).toString();
	}

	public static int getHashCode(long value)
	{
		return (int) (value ^ (value >>> 32));
	}

	public static boolean areEqual(long a, long b)
	{
		return a == b;
	}
}
