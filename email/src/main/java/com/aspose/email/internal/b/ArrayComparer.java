package com.aspose.email.internal.b;

import java.util.Objects;

/**
 * Object helpers under the names callers use: the *Same*, *Ref* and *Identical* names compare
 * references, the other equality names compare null-safely with equals (deepEquals and arrayEquals
 * also compare array contents); the type names give the object's class, or its name.
 */
public final class ArrayComparer
{
	private ArrayComparer()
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

	public static Class<?> typeOf(Object value)
	{
		return value.getClass();
	}

	public static boolean isSameReference(Object a, Object b)
	{
		return a == b;
	}

	public static Class<?> keyOf(Object value)
	{
		return value.getClass();
	}

	public static boolean isSameRef(Object a, Object b)
	{
		return a == b;
	}

	public static boolean equal(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static Class<?> describe(Object value)
	{
		return value.getClass();
	}

	public static Class<?> classOf(Object value)
	{
		return value.getClass();
	}

	public static boolean arrayEquals(Object a, Object b)
	{
		return Objects.deepEquals(a, b);
	}

	public static boolean areSame(Object a, Object b)
	{
		return a == b;
	}

	public static String toDisplayString(Object value)
	{
		return String.valueOf(value);
	}

	public static boolean notEquals(Object a, Object b)
	{
		return !Objects.equals(a, b);
	}

	public static boolean isSameArray(Object a, Object b)
	{
		return a == b;
	}

	public static String getTypeName(Object value)
	{
		return value.getClass().getName();
	}
}
