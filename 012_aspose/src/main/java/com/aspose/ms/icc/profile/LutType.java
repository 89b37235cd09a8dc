/*
 * Enum-style int constants naming kinds of lookup table, with LutTypeMap registered at class load
 * to name them. unknown sits far above the contiguous values 0 to 6.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumBase;

final class LutType extends EnumBase
{
	public static final int matrixTrc = 0;

	public static final int lut3D = 1;

	public static final int lut4D = 2;

	public static final int lutND = 3;

	public static final int namedColor = 4;

	public static final int mpe = 5;

	public static final int monochrome = 6;

	public static final int unknown = 134217727;

	static
	{
		EnumBase.<Integer>register(new LutTypeMap(LutType.class, Integer.class));
	}

	private LutType()
	{
	}
}
