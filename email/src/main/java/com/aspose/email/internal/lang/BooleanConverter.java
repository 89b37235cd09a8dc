package com.aspose.email.internal.lang;

import com.aspose.email.system.IFormatProvider;

import java.util.Base64;

/**
 * Conversions of values: to booleans, whole and real numbers (invariant), booleans and bytes to text.
 */
public class BooleanConverter extends BooleanHelper
{
	/** A boolean of a value: a Boolean as it is, text parsed as "true"/"false", a number true unless 0, null false. */
	public static boolean toBoolean(Object value)
	{
		if (value == null)
			return false;
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		if (value instanceof String)
			return parse((String) value);
		if (value instanceof Number)
			return ((Number) value).doubleValue() != 0;
		throw new ClassCastException("Cannot convert " + value.getClass().getName() + " to a boolean.");
	}

	public static int parseInt(String value)
	{
		return Integer.parseInt(value.trim());
	}

	public static double parseDouble(String value, IFormatProvider provider)
	{
		return Double.parseDouble(value.trim());
	}

	public static String toBase64String(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}
}
