package com.aspose.email.internal.util;

import com.aspose.email.internal.runtime.Decimal;

import java.math.RoundingMode;

/**
 * Small arithmetic helpers: minimum, maximum, absolute value, ceiling, power and sign.
 */
public class MathUtil
{
	public static int min(int a, int b)
	{
		return Math.min(a, b);
	}

	public static long min(long a, long b)
	{
		return Math.min(a, b);
	}

	public static double min(double a, double b)
	{
		return Math.min(a, b);
	}

	public static int max(int a, int b)
	{
		return Math.max(a, b);
	}

	public static long max(long a, long b)
	{
		return Math.max(a, b);
	}

	public static double max(double a, double b)
	{
		return Math.max(a, b);
	}

	public static int abs(int value)
	{
		return Math.abs(value);
	}

	public static long abs(long value)
	{
		return Math.abs(value);
	}

	public static double abs(double value)
	{
		return Math.abs(value);
	}

	public static double ceiling(double value)
	{
		return Math.ceil(value);
	}

	/** The smallest whole number not below the value. */
	public static Decimal ceiling(Decimal value)
	{
		return new Decimal(value.getValue().setScale(0, RoundingMode.CEILING));
	}

	public static java.math.BigDecimal ceiling(java.math.BigDecimal value)
	{
		return value.setScale(0, RoundingMode.CEILING);
	}

	public static double pow(double x, double y)
	{
		return Math.pow(x, y);
	}

	/** -1, 0 or 1 after the sign of the value. */
	public static int sign(int value)
	{
		return Integer.signum(value);
	}

	public static int sign(double value)
	{
		if (Double.isNaN(value))
			throw new ArithmeticException("NaN");
		return (int) Math.signum(value);
	}

	/** The value, or 0 where it is negative. */
	public static int nonNegative(int value)
	{
		return Math.max(0, value);
	}
}
