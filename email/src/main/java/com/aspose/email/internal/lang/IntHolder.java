package com.aspose.email.internal.lang;

/**
 * 32-bit whole numbers to and from text (invariant digits, surrounding white space allowed).
 */
public class IntHolder
{
	public static int parse(String value)
	{
		return Integer.parseInt(value.trim());
	}

	public static String format(int value)
	{
		return Integer.toString(value);
	}

	/** A number of text: hexadecimal digits where the number style has the hex flag (512), else decimal. */
	public static int parse(String value, int numberStyle)
	{
		if ((numberStyle & 512) != 0)
			return (int) Long.parseLong(value.trim(), 16);
		return parse(value);
	}

	/** Puts the number in result[0] and gives true, or gives false (result[0] 0) for text that is no 32-bit number. */
	public static boolean tryParse(String value, int[] result)
	{
		result[0] = 0;
		if (value == null)
			return false;
		try
		{
			result[0] = parse(value);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/** The number after a format ({@link LongHelper#format(long, String)}; in hexadecimal its 32 bits). */
	public static String format(int value, String format)
	{
		if (format != null && format.length() > 0 && (format.charAt(0) == 'X' || format.charAt(0) == 'x'))
			return LongHelper.format(value & 0xFFFFFFFFL, format);
		return LongHelper.format((long) value, format);
	}

	public static String toString(int value)
	{
		return Integer.toString(value);
	}
}
