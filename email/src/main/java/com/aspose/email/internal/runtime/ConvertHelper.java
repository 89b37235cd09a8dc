package com.aspose.email.internal.runtime;

import com.aspose.email.internal.util.BoolUtil;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Conversions of boxed values ({@link BoolUtil}) to real numbers and decimals, and of text to the
 * bytes of a Unicode (UTF-16LE) string value.
 */
public class ConvertHelper extends BoolUtil
{
	/** A real number of the value: numbers as they are, a char its code, true 1 and false 0, text parsed (invariant). */
	public static double toDouble(Object value)
	{
		if (value == null)
			return 0;
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		if (value instanceof Decimal)
			return ((Decimal) value).toDouble();
		if (value instanceof String)
			return Double.parseDouble(((String) value).trim());
		return toInt64(value);
	}

	public static float toSingle(Object value)
	{
		return (float) toDouble(value);
	}

	public static Decimal toDecimal(Object value)
	{
		if (value == null)
			return Decimal.Zero;
		if (value instanceof Decimal)
			return (Decimal) value;
		if (value instanceof BigDecimal)
			return new Decimal((BigDecimal) value);
		if (value instanceof Double || value instanceof Float)
			return new Decimal(BigDecimal.valueOf(((Number) value).doubleValue()));
		if (value instanceof Number || value instanceof Character || value instanceof Boolean)
			return Decimal.fromInt64(toInt64(value));
		return new Decimal(new BigDecimal(value.toString().trim()));
	}

	/** The UTF-16LE bytes of the text. */
	public static byte[] toByteArray(String value)
	{
		return value.getBytes(StandardCharsets.UTF_16LE);
	}
}
