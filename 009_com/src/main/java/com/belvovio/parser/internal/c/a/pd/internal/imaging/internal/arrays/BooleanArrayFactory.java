/*
 * Creates boolean arrays, setting every element to true only when the initial value is
 * Boolean.TRUE; anything else leaves them false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import java.util.Arrays;

class BooleanArrayFactory implements ArrayFactories.ArrayFactory
{
	@Override
	public Object create(int size, Object initialValue)
	{
		boolean[] val = new boolean[size];
		if (initialValue instanceof Boolean && (Boolean)initialValue)
			Arrays.fill(val, true);

		return val;
	}
}
