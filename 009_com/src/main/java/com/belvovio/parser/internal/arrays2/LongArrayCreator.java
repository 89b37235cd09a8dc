package com.belvovio.parser.internal.arrays2;

import java.util.Arrays;

class LongArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// all long arrays are default-filled with zero
		// we can just create and cast the array
		final long[] array = new long[capacity];
		// Only a Long counts. An Integer default such as 5 is ignored, so every cell stays zero.
		if (defaultValue instanceof Long && (Long)defaultValue != (long)0) // non-default value is non-zero
		{
			Arrays.fill(array, (Long)defaultValue);
		}
		return array;
	}
}
