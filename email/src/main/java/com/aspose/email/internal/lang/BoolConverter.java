package com.aspose.email.internal.lang;

/**
 * Value conversions of {@link com.aspose.email.internal.util.BoolUtil} and a value as text.
 */
public class BoolConverter extends com.aspose.email.internal.util.BoolUtil
{
	public static String toString(Object value)
	{
		return convertToString(value);
	}

	/** A boolean of a value (see {@link BooleanConverter#toBoolean(Object)}). */
	public static boolean toBoolean(Object value)
	{
		return BooleanConverter.toBoolean(value);
	}
}
