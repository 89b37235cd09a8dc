package com.aspose.email.internal.runtime;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class TypeCasts extends com.aspose.email.internal.types.TypeUtil
{
	/** The boxed value as the type; a value of another type throws ClassCastException. */
	public static <T> T unboxAs(Object value, Class<T> type)
	{
		return cast(value, type);
	}
}
