package com.belvovio.parser.internal.arrays2;

import java.util.Arrays;

class IntArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// all int arrays are default-filled with zero
		// we can just create and cast the array
		final int[] array = new int[capacity];
		// Only an Integer counts. A Long or Short default is ignored, so every cell stays zero.
		if (defaultValue instanceof Integer && (Integer)defaultValue != (int)0) // non-default value is non-zero
		{
			Arrays.fill(array, (Integer)defaultValue);
		}
		return array;
	}
}
