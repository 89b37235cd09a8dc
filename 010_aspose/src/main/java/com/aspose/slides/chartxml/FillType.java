/*
 * Defines byte codes 0 through 4, with no -1 code, as an EnumBase enumeration that registers
 * FillTypeConstants at class load.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class FillType extends EnumBase
{

	public static final byte VALUE_0 = 0;
	public static final byte VALUE_1 = 1;
	public static final byte VALUE_2 = 2;
	public static final byte VALUE_3 = 3;
	public static final byte VALUE_4 = 4;
	static
	{
		register(new FillTypeConstants(FillType.class, Byte.class));
	}

	private FillType()
	{
	}
}
