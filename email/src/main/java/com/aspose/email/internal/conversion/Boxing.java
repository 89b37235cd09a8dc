package com.aspose.email.internal.conversion;

/**
 * Boxing of values (primitives arrive boxed already) and the class that stands for a type.
 */
public class Boxing
{
	public static Object box(Object value)
	{
		return value;
	}

	public static <T> Class<T> typeOf(Class<T> type)
	{
		return type;
	}
}
