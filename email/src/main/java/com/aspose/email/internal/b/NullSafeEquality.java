package com.aspose.email.internal.b;

import java.util.Objects;

/**
 * Object helpers under the names callers use: the *Same*, *Ref* and *Identical* names compare
 * references, the other equality names compare null-safely with equals (deepEquals and arrayEquals
 * also compare array contents); the type names give the object's class, or its name.
 */
public final class NullSafeEquality
{
	private NullSafeEquality()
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

	public static Class<?> typeOf(Object value)
	{
		return value.getClass();
	}

	public static String typeName(Object value)
	{
		return value.getClass().getName();
	}

	public static boolean areSame(Object a, Object b)
	{
		return a == b;
	}

	public static boolean refEquals(Object a, Object b)
	{
		return a == b;
	}

	public static boolean equal(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean equals(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static Class<?> classOf(Object value)
	{
		return value.getClass();
	}

	public static Class<?> describe(Object value)
	{
		return value.getClass();
	}

	public static boolean ReferenceEquals(Object a, Object b)
	{
		return a == b;
	}

	public static String toSafeString(Object value)
	{
		return String.valueOf(value);
	}

	public static Class<?> getTypeOf(Object value)
	{
		return value.getClass();
	}

	public static boolean equalsOp(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean equalsNullSafe(Object a, Object b)
	{
		return Objects.equals(a, b);
	}

	public static boolean UniqueIdentifierEquals(Object a, Object b)
	{
		return Objects.equals(a, b);
	}
}
