package com.belvovio.parser.internal.arrays2;

import java.util.Arrays;

class CharArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// all char arrays are default-filled with zero
		// we can just create and cast the array
		final char[] array = new char[capacity];
		// A null default, or one that is not a Character, leaves every cell as the zero char.
		if (defaultValue instanceof Character && (Character)defaultValue != (char)0) // non-default value is non-zero
		{
			Arrays.fill(array, (Character)defaultValue);
		}
		return array;
	}
}
