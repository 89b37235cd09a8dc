package com.aspose.email.internal.b;

/**
 * Integer steps for walking array positions.
 */
public final class Alignment
{
	private Alignment()
	{
	}

	/**
	 * The quotient of value by divisor; the remainder is put into remainder[0]. A divisor of 0 gives 0 and leaves remainder as it is.
	 */
	public static int indexFor(int value, int divisor, int[] remainder)
	{
		if (divisor == 0)
		{
			return 0;
		}
		remainder[0] = value % divisor;
		return value / divisor;
	}

	public static int min(int a, int b)
	{
		return Math.min(a, b);
	}
}
