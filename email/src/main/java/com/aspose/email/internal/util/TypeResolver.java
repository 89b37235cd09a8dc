package com.aspose.email.internal.util;

/**
 * Type tests and casts on classes: the class that stands for a type, instance tests and checked casts.
 */
public class TypeResolver
{
	/** The class itself: classes stand for types. */
	public static <T> Class<T> getType(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> resolve(Class<T> type)
	{
		return type;
	}

	public static boolean IsInstance(Object value, Class<?> type)
	{
		return value != null && type.isInstance(value);
	}

	/** The value as the type, or null where it is not of that type. */
	public static <T> T CastAs(Object value, Class<T> type)
	{
		return com.aspose.email.private_.lang.ObjectCaster.tryCast(value, type);
	}
}
