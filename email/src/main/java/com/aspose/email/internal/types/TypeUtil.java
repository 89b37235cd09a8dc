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

	/** The class of the value. */
	public static Class<?> getType(Object value)
	{
		return value.getClass();
	}

	/** The value as the type, or null where it is not of that type. */
	public static <T> T tryCast(Object value, Class<T> type)
	{
		return com.aspose.email.private_.lang.ObjectCaster.tryCast(value, type);
	}

	public static <T> T safeCast(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	/** True where the value is an instance of the type (false for null). */
	public static boolean isInstance(Object value, Class<?> type)
	{
		return value != null && type.isInstance(value);
	}

	public static boolean isInstanceOf(Object value, Class<?> type)
	{
		return isInstance(value, type);
	}

	/** The text of the value; null gives the empty text. */
	public static String objectToString(Object value)
	{
		return value == null ? "" : value.toString();
	}
}
