package com.aspose.email.internal.runtime;

/**
 * 16-bit whole numbers to and from text (invariant digits, surrounding white space allowed).
 */
public class ShortParser
{
	public static short parse(String value)
	{
		return Short.parseShort(value.trim());
	}

	public static String format(int value)
	{
		return Integer.toString(value);
	}

	/** Puts the number in result[0] and gives true, or gives false (result[0] 0) for text that is no 16-bit number. */
	public static boolean tryParse(String value, short[] result)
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
}
