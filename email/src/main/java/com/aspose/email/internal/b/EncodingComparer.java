package com.aspose.email.internal.b;

import java.util.Objects;

/**
 * Object helpers under the names callers use: the *Same*, *Ref* and *Identical* names compare
 * references, the other equality names compare null-safely with equals (deepEquals and arrayEquals
 * also compare array contents); the type names give the object's class, or its name.
 */
public final class EncodingComparer
{
	private EncodingComparer()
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

	public static String getTypeName(Object value)
	{
		return value.getClass().getName();
	}

	public static boolean objectsEqual(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static Class<?> getType(Object value)
	{
		return value.getClass();
	}

	public static boolean areIdentical(Object a, Object b)
	{
		return a == b;
	}

	public static Class<?> getEnumType(Object value)
	{
		return value.getClass();
	}

	public static boolean deepEquals(Object a, Object b)
	{
		return Objects.deepEquals(a, b);
	}

	public static boolean stringEquals(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean objectEquals(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean equal(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static Class<?> classOf(Object value)
	{
		return value.getClass();
	}
}
