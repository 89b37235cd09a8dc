package com.aspose.email.internal.util;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class ResponseCode extends com.aspose.email.internal.types.TypeUtil
{
	/** The value as the type, or null where it is not of that type. */
	public static <T> T asType(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}
}
