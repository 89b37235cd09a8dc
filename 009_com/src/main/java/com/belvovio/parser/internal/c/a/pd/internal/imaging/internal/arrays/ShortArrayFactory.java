/*
 * Creates short arrays filled with a Short initial value; zero, null or another box type such as
 * Integer leaves every element 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import java.util.Arrays;

class ShortArrayFactory implements ArrayFactories.ArrayFactory
{
	@Override
	public Object create(int size, Object initialValue)
	{
		short[] val = new short[size];
		if (initialValue instanceof Short && (Short)initialValue != 0)
			Arrays.fill(val, (Short)initialValue);

		return val;
	}
}
