/*
 * Creates double arrays filled with a Double initial value; zero, -0.0 (equal to 0), null or
 * another box type leaves every element +0.0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import java.util.Arrays;

class DoubleArrayFactory implements ArrayFactories.ArrayFactory
{
	@Override
	public Object create(int size, Object initialValue)
	{
		double[] val = new double[size];
		if (initialValue instanceof Double && (double)initialValue != 0)
			Arrays.fill(val, (Double)initialValue);

		return val;
	}
}
