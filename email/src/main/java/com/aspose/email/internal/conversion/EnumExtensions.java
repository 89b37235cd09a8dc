package com.aspose.email.internal.conversion;

/**
 * Boxing and casts of enum values (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class EnumExtensions extends com.aspose.email.internal.types.TypeUtil
{
	/** The value as the type, or null where it is not of that type. */
	public static <T> T as(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}
}
