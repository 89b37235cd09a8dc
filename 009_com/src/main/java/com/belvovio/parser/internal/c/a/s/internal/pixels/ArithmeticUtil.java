/*
 * Divides with the quotient rounded up, never returning less than one.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.ms.System.IdSequence;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;

public class ArithmeticUtil
{
	private static final Object lockObject = new Object();
	private static final Dictionary<Object, String> cache = new Dictionary<Object, String>();
	private static IdSequence sequence = new IdSequence();

	public static long ceilDivide(long dividend, int divisor)
	{
		// Non-positive divisors and dividends not above the divisor all give 1.
		long result = 1;
		// 10 and 4: remainder 2, so 2 + 1 = 3.
		if (divisor > 0 && dividend > divisor)
			result = dividend % divisor != 0 ? (dividend / divisor) + 1 : (dividend / divisor);
		return result;
	}
}
