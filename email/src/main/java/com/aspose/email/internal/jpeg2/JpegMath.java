package com.aspose.email.internal.jpeg2;

public class JpegMath
{

	// Gets the sign mask.

	/**
	 * Signs the mask.
	 * 
	 * @param value
	 *            The value.
	 * @return Mask.
	 */
	public static int signMask(int value)
	{
		return value >> 31;
	}

	// Gets the sign or one.

	/**
	 * Signs or one.
	 * 
	 * @param value
	 *            The value.
	 * @return Related one.
	 */
	public static int signOrOne(int value)
	{
		return (value >> 31) | 1;
	}
}
