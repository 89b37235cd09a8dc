package com.belvovio.parser.internal.arrays2;

import java.util.Arrays;

class ShortArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// all short arrays are default-filled with zero
		// we can just create and cast the array
		final short[] array = new short [capacity];
		// Only a Short counts. An Integer default is ignored, so every cell stays zero.
		if (defaultValue instanceof Short && (Short)defaultValue != (short)0) // non-default value is non-zero
		{
			Arrays.fill(array, (Short)defaultValue);
		}
		return array;
	}
}
