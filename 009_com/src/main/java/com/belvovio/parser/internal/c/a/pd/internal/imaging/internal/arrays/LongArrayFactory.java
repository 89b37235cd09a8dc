/*
 * Creates long arrays filled with a Long initial value; zero, null or another box type such as
 * Integer leaves every element 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import java.util.Arrays;

class LongArrayFactory implements ArrayFactories.ArrayFactory
{
	@Override
	public Object create(int size, Object initialValue)
	{
		long[] val = new long[size];
		if (initialValue instanceof Long && (long)initialValue != 0)
			Arrays.fill(val, (Long)initialValue);

		return val;
	}
}
