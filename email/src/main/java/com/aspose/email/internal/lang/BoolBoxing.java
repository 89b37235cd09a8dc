package com.aspose.email.internal.lang;

/**
 * Booleans as text ({@link BooleanHelper}) and compared.
 */
public class BoolBoxing extends BooleanHelper
{
	/** Puts the value in result[0] and gives true, or gives false for text that is no boolean. */
	public static boolean parse(String value, boolean[] result)
	{
		return tryParse(value, result);
	}

	public static boolean equals(boolean a, boolean b)
	{
		return a == b;
	}
}
