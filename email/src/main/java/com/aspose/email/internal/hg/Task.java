package com.aspose.email.internal.hg;

/**
 * Type tests and casts (see {@link com.aspose.email.internal.types.TypeUtil}).
 */
public class Task extends com.aspose.email.internal.types.TypeUtil
{
	public static boolean is(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	/** The value as the type; a value of another type throws ClassCastException. */
	public static <T> T get_Explicit(Object value, Class<T> type)
	{
		return cast(value, type);
	}
}
