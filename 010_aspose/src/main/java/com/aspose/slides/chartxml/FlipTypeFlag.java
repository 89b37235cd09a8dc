/*
 * Declares seven integer constants, 0 to 6, and registers a FlipTypeFlagDescriptor with EnumBase
 * in its static initializer; the private constructor means the class is never instantiated.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class FlipTypeFlag extends EnumBase
{
	public static final int VALUE_0 = 0;
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;
	public static final int VALUE_6 = 6;

	private FlipTypeFlag() { }

	static { register(new FlipTypeFlagDescriptor(FlipTypeFlag.class, Integer.class)); }
}
