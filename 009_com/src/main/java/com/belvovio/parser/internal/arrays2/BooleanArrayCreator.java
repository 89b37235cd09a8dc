package com.belvovio.parser.internal.arrays2;

import java.util.Arrays;

class BooleanArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// all boolean arrays are default-filled with false
		// we can just create and cast the array
		final boolean[] array = new boolean[capacity];
		// A null or non-Boolean default leaves every cell false. A negative capacity throws
		// NegativeArraySizeException.
		if (defaultValue instanceof Boolean && (Boolean)defaultValue) // non-default value is true
		{
			Arrays.fill(array, true);
		}
		return array;
	}
}
