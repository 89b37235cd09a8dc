package com.aspose.email.internal.types;

/**
 * Type tests and casts on classes.
 */
public class ClassComparator
{
	/** The value as the type, or null where it is not of that type. */
	public static <T> T safeCast(Object value, Class<T> type)
	{
		return com.aspose.email.private_.lang.ObjectCaster.tryCast(value, type);
	}

	/** True where the value is an instance of the type (false for null). */
	public static boolean isAssignable(Object value, Class<?> type)
	{
		return value != null && type.isInstance(value);
	}

	/** The class itself: classes stand for types. */
	public static <T> Class<T> toType(Class<T> type)
	{
		return type;
	}
}
