/*
 * Byte codes for an enumeration, with NOT_DEFINED at zero and the other values counting up from
 * one.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ByteEnumConstants extends EnumBase
{
	private ByteEnumConstants()
	{
	}

	public static final byte NOT_DEFINED = 0;
	public static final byte ZERO = 1;
	public static final byte ONE = 2;
	public static final byte TWO = 3;
	public static final byte THREE = 4;

	static
	{
		// Runs once, when the class is initialised.
		register(new ByteEnumType(ByteEnumConstants.class, Byte.class));
	}
}
