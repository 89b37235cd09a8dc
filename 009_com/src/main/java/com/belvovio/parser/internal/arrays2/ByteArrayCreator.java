package com.belvovio.parser.internal.arrays2;

import java.util.Arrays;

class ByteArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// all byte arrays are default-filled with zero
		// we can just create and cast the array
		final byte[] array = new byte[capacity];
		// A default of another wrapper type, such as an Integer, is ignored and the cells stay
		// zero.
		if (defaultValue instanceof Byte && (Byte)defaultValue != (byte)0) // non-default value is non-zero
		{
			Arrays.fill(array, (Byte)defaultValue);
		}
		return array;
	}
}
