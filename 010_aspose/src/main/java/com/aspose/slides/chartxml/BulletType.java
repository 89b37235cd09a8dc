/*
 * Defines byte codes -1 through 3 as an EnumBase enumeration, registering BulletTypeConstants at
 * class load; the private constructor blocks instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class BulletType extends EnumBase
{

	static
	{
		register(new BulletTypeConstants(BulletType.class, Byte.class));
	}

	private BulletType()
	{
	}

	public static final byte VALUE_NEG1 = -1;
	public static final byte VALUE_0 = 0;
	public static final byte VALUE_1 = 1;
	public static final byte VALUE_2 = 2;
	public static final byte VALUE_3 = 3;
}
