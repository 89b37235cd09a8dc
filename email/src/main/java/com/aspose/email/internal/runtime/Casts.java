package com.aspose.email.internal.runtime;

/**
 * Checked casts: cast fails on a value of another type, castAs gives null for it.
 */
public class Casts extends com.aspose.email.internal.types.TypeUtil
{
	public static <T> T castAs(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}
}
