/*
 * Creates byte arrays filled with a Byte initial value; zero, null or another box type such as
 * Integer leaves every element 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import java.util.Arrays;

class ByteArrayFactory implements ArrayFactories.ArrayFactory
{
	@Override
	public Object create(int size, Object initialValue)
	{
		byte[] val = new byte[size];
		if(initialValue instanceof  Byte && (Byte)initialValue != 0)
			Arrays.fill(val, (Byte)initialValue);

		return val;
	}
}
