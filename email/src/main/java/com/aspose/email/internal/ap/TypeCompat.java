package com.aspose.email.internal.ap;

/**
 * Element type checks for array stores and copies: primitives and their wrapper classes count as one type.
 */
public final class TypeCompat
{
	private static final Class<?>[][] PAIRS = {
		{ boolean.class, Boolean.class },
		{ byte.class, Byte.class },
		{ char.class, Character.class },
		{ short.class, Short.class },
		{ int.class, Integer.class },
		{ long.class, Long.class },
		{ float.class, Float.class },
		{ double.class, Double.class },
	};

	private TypeCompat()
	{
	}

	/**
	 * The counterpart of a primitive or wrapper class (int for Integer, Integer for int), or null for any other class.
	 */
	public static Class<?> boxedOf(Class<?> type)
	{
		for (Class<?>[] pair : PAIRS)
		{
			if (pair[0] == type)
			{
				return pair[1];
			}
			if (pair[1] == type)
			{
				return pair[0];
			}
		}
		return null;
	}

	/**
	 * True when a value of class from can be stored where class to is expected.
	 */
	public static boolean isAssignable(Class<?> from, Class<?> to)
	{
		if (to.isAssignableFrom(from))
		{
			return true;
		}
		return to.isPrimitive() && boxedOf(to) == from;
	}

	/**
	 * True when an array of source elements can be moved into an array of destination elements by System.arraycopy.
	 */
	public static boolean isCopyCompatible(Class<?> source, Class<?> destination)
	{
		if (source == destination)
		{
			return true;
		}
		return !source.isPrimitive() && !destination.isPrimitive() && destination.isAssignableFrom(source);
	}
}
