package com.aspose.email.internal.lang;

import com.aspose.email.system.IFormatProvider;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Real numbers to and from invariant text: the shortest digits that give the number back, without
 * a trailing ".0" or an exponent ("2", "1.5", "0.001"); parsing takes an optional sign, digits with
 * ',' group separators, a '.' fraction and an exponent.
 */
public class FloatHelper
{
	private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d[\\d,]*)?(\\.\\d*)?([eE][+-]?\\d+)?");

	public static String format(float value)
	{
		if (Float.isNaN(value) || Float.isInfinite(value))
			return Float.toString(value);
		return plain(Float.toString(value));
	}

	public static String format(double value)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		return plain(Double.toString(value));
	}

	public static String format(double value, IFormatProvider provider)
	{
		return format(value);
	}

	public static String toString(double value, IFormatProvider provider)
	{
		return format(value);
	}

	private static String plain(String javaText)
	{
		BigDecimal d = new BigDecimal(javaText);
		if (d.signum() == 0)
			return javaText.startsWith("-") ? "-0" : "0";
		return d.stripTrailingZeros().toPlainString();
	}

	/** Puts the number in result[0] and gives true, or gives false (result[0] 0) for text that is no number. */
	public static boolean tryParse(String value, float[] result)
	{
		result[0] = 0;
		if (value == null)
			return false;
		String s = value.trim();
		if (s.length() == 0 || !NUMBER.matcher(s).matches() || s.equals("+") || s.equals("-") || s.equals("."))
			return false;
		try
		{
			result[0] = Float.parseFloat(s.replace(",", ""));
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/** As {@link #tryParse(String, float[])}; the number style and provider (invariant) change nothing. */
	public static boolean tryParse(String value, int numberStyle, IFormatProvider provider, float[] result)
	{
		return tryParse(value, result);
	}
}
