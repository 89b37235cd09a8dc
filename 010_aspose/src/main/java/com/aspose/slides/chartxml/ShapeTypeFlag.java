/*
 * Declares five integer constants, 0 to 4, and registers a ShapeTypeFlagDescriptor with EnumBase
 * when the class loads; instances cannot be created.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ShapeTypeFlag extends EnumBase
{
	public static final int VALUE_0 = 0;
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;

	private ShapeTypeFlag() { }

	static { register(new ShapeTypeFlagDescriptor(ShapeTypeFlag.class, Integer.class)); }

}
