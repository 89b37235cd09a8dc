/*
 * Defines byte codes 0 through 5 as an EnumBase enumeration, registering a ShapeTypeConstants
 * table at class load; the private constructor blocks instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ShapeType2 extends EnumBase
{

	public static final byte VALUE_0 = 0;
	public static final byte VALUE_1 = 1;
	public static final byte VALUE_2 = 2;
	public static final byte VALUE_3 = 3;
	public static final byte VALUE_4 = 4;
	public static final byte VALUE_5 = 5;
	static
	{
		register(new ShapeTypeConstants(ShapeType2.class, Byte.class));
	}

	private ShapeType2()
	{
	}
}
