package com.aspose.email.private_.lang;

import java.util.Map;

/**
 * Type tests and casts: {@link #cast} fails on a value of another type, the others give null for it.
 * An instance wraps a map (its target) that callers read and fill through it.
 */
public class ObjectCaster
{
	public Object target;

	public ObjectCaster(Object target)
	{
		this.target = target;
	}

	/** The value as the type; null stays null; a value of another type throws ClassCastException. */
	public static <T> T cast(Object value, Class<T> type)
	{
		if (value == null)
			return null;
		if (!wrap(type).isInstance(value))
			throw new ClassCastException("Cannot cast " + value.getClass().getName() + " to " + type.getName());
		@SuppressWarnings("unchecked")
		T t = (T) value;
		return t;
	}

	/** The value as the type, or null where it is not of that type. */
	public static <T> T tryCast(Object value, Class<T> type)
	{
		if (value == null || !wrap(type).isInstance(value))
			return null;
		@SuppressWarnings("unchecked")
		T t = (T) value;
		return t;
	}

	public static <T> T safeCast(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T castOrNull(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	public static <T> T asType(Object value, Class<T> type)
	{
		return tryCast(value, type);
	}

	private static Class<?> wrap(Class<?> type)
	{
		if (!type.isPrimitive())
			return type;
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		if (type == char.class) return Character.class;
		if (type == boolean.class) return Boolean.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		return Void.class;
	}

	@SuppressWarnings("unchecked")
	private Map<Object, Object> map()
	{
		return (Map<Object, Object>) this.target;
	}

	public int size()
	{
		return map().size();
	}

	public Object get(Object key)
	{
		return map().get(key);
	}

	public Object put(Object key, Object value)
	{
		return map().put(key, value);
	}
}
