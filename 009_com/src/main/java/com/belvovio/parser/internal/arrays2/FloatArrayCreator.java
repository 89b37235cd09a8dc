package com.belvovio.parser.internal.arrays2;

import java.util.Arrays;

class FloatArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// all float arrays are default-filled with zero
		// we can just create and cast the array
		final float[] array = new float [capacity];
		// Negative zero equals 0f here, so it is not filled and the cells stay positive zero. NaN
		// differs from 0f, so it is filled.
		if (defaultValue instanceof Float && (Float)defaultValue != 0f) // non-default value is non-zero
		{
			Arrays.fill(array, (Float)defaultValue);
		}
		return array;
	}
}
