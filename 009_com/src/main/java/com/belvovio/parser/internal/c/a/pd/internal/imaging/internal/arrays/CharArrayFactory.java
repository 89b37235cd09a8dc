/*
 * Creates char arrays filled with a Character initial value; zero, null or another box type such
 * as Integer leaves every element 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import java.util.Arrays;

class CharArrayFactory implements ArrayFactories.ArrayFactory
{
	@Override
	public Object create(int size, Object initialValue)
	{
		char[] val = new char[size];
		if (initialValue instanceof Character && (Character)initialValue != 0)
			Arrays.fill(val, (Character)initialValue);

		return val;
	}
}
