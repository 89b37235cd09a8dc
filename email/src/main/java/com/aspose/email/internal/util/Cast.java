package com.aspose.email.internal.util;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class Cast extends com.aspose.email.internal.types.TypeUtil
{
	/** The value as the type; a value of another type throws ClassCastException. */
	public static <T> T Explicit(Object value, Class<T> type)
	{
		return cast(value, type);
	}
}
