package com.aspose.email.internal.ky;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class TypeOperators extends com.aspose.email.internal.types.TypeUtil
{
	/** A whole number of a boxed value (see {@link com.aspose.email.internal.util.BoolUtil#toInt32}). */
	public static int toInt32(Object value)
	{
		return com.aspose.email.internal.util.BoolUtil.toInt32(value);
	}

	/** The value as the type, or null where it is not of that type. */
	public static <T> T asType(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}
}
