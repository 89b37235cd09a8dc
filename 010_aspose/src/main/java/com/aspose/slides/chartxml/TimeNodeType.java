/*
 * Defines byte codes -1 through 8 as an EnumBase enumeration. Their names come from a
 * TimeNodeTypeConstants table registered when the class loads. The private constructor means the
 * class only serves as a holder for these constants.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TimeNodeType extends EnumBase
{

	public static final byte VALUE_NEG1 = -1;
	public static final byte VALUE_0 = 0;
	public static final byte VALUE_1 = 1;
	public static final byte VALUE_2 = 2;
	public static final byte VALUE_3 = 3;
	public static final byte VALUE_4 = 4;
	public static final byte VALUE_5 = 5;
	public static final byte VALUE_6 = 6;
	public static final byte VALUE_7 = 7;
	public static final byte VALUE_8 = 8;
	static
	{
		register(new TimeNodeTypeConstants(TimeNodeType.class, Byte.class));
	}

	private TimeNodeType()
	{
	}
}
