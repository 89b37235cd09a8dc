/*
 * Defines byte codes -1 through 4 as an EnumBase enumeration whose names come from
 * BuildTypeConstants, registered when the class loads.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class BuildType extends EnumBase
{

	public static final byte VALUE_NEG1 = -1;
	public static final byte VALUE_0 = 0;
	public static final byte VALUE_1 = 1;
	public static final byte VALUE_2 = 2;
	public static final byte VALUE_3 = 3;
	public static final byte VALUE_4 = 4;
	static
	{
		register(new BuildTypeConstants(BuildType.class, Byte.class));
	}

	private BuildType()
	{
	}
}
