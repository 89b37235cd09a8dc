/*
 * Creates float arrays filled with a Float initial value; zero, -0.0f (equal to 0), null or
 * another box type leaves every element +0.0f.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import java.util.Arrays;

class FloatArrayFactory implements ArrayFactories.ArrayFactory
{
	@Override
	public Object create(int size, Object initialValue)
	{
		float[] val = new float[size];
		if (initialValue instanceof Float && (float)initialValue != 0)
			Arrays.fill(val, (Float)initialValue);

		return val;
	}
}
