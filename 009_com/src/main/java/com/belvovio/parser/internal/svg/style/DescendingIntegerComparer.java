/*
 * Orders integers from largest to smallest.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.c.a.s.ms.System.Int32Parser;

import java.util.Comparator;

public class DescendingIntegerComparer implements Comparator
{

	public final int compareDesc(Integer x, Integer y)
	{
		// Swapping the arguments reverses Int32Parser.compare's order; a non-Integer argument
		// fails with ClassCastException at the cast in compare.
		return Int32Parser.compare(y, x);
	}

	@Override
	public int compare(Object arg1, Object arg2) {
		return compareDesc((Integer)arg1, (Integer)arg2);
	}
}
