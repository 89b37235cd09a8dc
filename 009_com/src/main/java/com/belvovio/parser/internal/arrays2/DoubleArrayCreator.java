package com.belvovio.parser.internal.arrays2;

import java.util.Arrays;

class DoubleArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// all double arrays are default-filled with zero
		// we can just create and cast the array
		final double[] array = new double[capacity];
		// Negative zero equals 0d here, so it is not filled and the cells stay positive zero. NaN
		// differs from 0d, so it is filled.
		if (defaultValue instanceof Double && (Double)defaultValue != 0d) // non-default value is non-zero
		{
			Arrays.fill(array, (Double)defaultValue);
		}
		return array;
	}
}
