/*
 * Narrows an int to a short and throws ArithmeticException for values outside its range.
 */
package com.aspose.email.internal.runtime;

/**
 * 16-bit whole numbers of 32-bit ones.
 */
public class ShortConverter
{
	public static short fromInt(int value)
	{
		// For example, 40000 exceeds 32767 and throws, where a bare cast would give -25536.
		if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
			throw new ArithmeticException("Value was either too large or too small for an Int16.");
		return (short) value;
	}
}
