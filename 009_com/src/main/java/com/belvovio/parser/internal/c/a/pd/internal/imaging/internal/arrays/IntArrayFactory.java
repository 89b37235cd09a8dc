/*
 * Creates int arrays filled with an Integer initial value; zero, null or another box type such as
 * Long leaves every element 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import java.util.Arrays;

class IntArrayFactory implements ArrayFactories.ArrayFactory
{
	@Override
	public Object create(int size, Object initialValue)
	{
		int[] val = new int[size];
		if (initialValue instanceof  Integer && (Integer)initialValue != 0)
			Arrays.fill(val, (Integer)initialValue);

		return val;
	}
}
