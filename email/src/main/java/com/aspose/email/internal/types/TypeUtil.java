package com.aspose.email.internal.types;

/**
 * The class that stands for a type, boxing and checked casts.
 */
public class TypeUtil
{
	public static <T> Class<T> getType(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> typeOf(Class<T> type)
	{
		return type;
	}

	public static Object box(Object value)
	{
		return value;
	}

	/** The value as the type; null stays null; a value of another type throws ClassCastException. */
	public static <T> T cast(Object value, Class<T> type)
	{
		return com.aspose.email.private_.lang.ObjectCaster.cast(value, type);
	}
}
