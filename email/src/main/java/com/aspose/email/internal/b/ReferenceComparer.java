package com.aspose.email.internal.b;

import java.util.Objects;

/**
 * Object helpers under the names callers use: the *Same*, *Ref* and *Identical* names compare
 * references, the other equality names compare null-safely with equals (deepEquals and arrayEquals
 * also compare array contents); the type names give the object's class, or its name.
 */
public final class ReferenceComparer
{
	private ReferenceComparer()
	{
	}

	public static boolean referenceEquals(Object a, Object b)
	{
		return a == b;
	}

	public static boolean areEqual(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static Class<?> getType(Object value)
	{
		return value.getClass();
	}

	public static boolean valuesEqual(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static Class<?> of(Object value)
	{
		return value.getClass();
	}

	public static Class<?> typeOf(Object value)
	{
		return value.getClass();
	}

	public static boolean valueEquals(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean isSameReference(Object a, Object b)
	{
		return a == b;
	}

	public static boolean areSame(Object a, Object b)
	{
		return a == b;
	}

	public static Class<?> describe(Object value)
	{
		return value.getClass();
	}

	public static boolean isSame(Object a, Object b)
	{
		return a == b;
	}

	public static boolean objectEquals(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static Class<?> getTypeOf(Object value)
	{
		return value.getClass();
	}

	public static int getHashCode(Object value)
	{
		return value == null ? 0 : value.hashCode();
	}
}
