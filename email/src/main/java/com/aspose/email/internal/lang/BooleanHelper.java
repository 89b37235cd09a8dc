package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Booleans as text: "True" and "False" out; "true" or "false" in any case, with surrounding white space, in.
 */
public class BooleanHelper
{
	public static boolean parse(String value)
	{
		boolean[] result = new boolean[1];
		if (!tryParse(value, result))
			throw new FormatException("String was not recognized as a valid Boolean.");
		return result[0];
	}

	public static boolean parseBoolean(String value)
	{
		return parse(value);
	}

	/** Puts the value in result[0] and gives true, or gives false (result[0] false) for text that is no boolean. */
	public static boolean tryParse(String value, boolean[] result)
	{
		result[0] = false;
		if (value == null)
			return false;
		String s = value.trim();
		if (s.equalsIgnoreCase("true"))
		{
			result[0] = true;
			return true;
		}
		return s.equalsIgnoreCase("false");
	}

	public static String toString(boolean value)
	{
		return value ? "True" : "False";
	}

	public static String format(boolean value)
	{
		return toString(value);
	}
}
