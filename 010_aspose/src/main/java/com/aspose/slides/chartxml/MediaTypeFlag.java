/*
 * Declares ten integer constants, 0 through 9, and registers a MediaTypeFlagDescriptor for the
 * class with EnumBase in a static initializer when loaded; the private constructor keeps it from
 * being instantiated.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class MediaTypeFlag extends EnumBase
{
	public static final int VALUE_0 = 0;
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;
	public static final int VALUE_6 = 6;
	public static final int VALUE_7 = 7;
	public static final int VALUE_8 = 8;
	public static final int VALUE_9 = 9;

	private MediaTypeFlag() { }

	static { register(new MediaTypeFlagDescriptor(MediaTypeFlag.class, Integer.class)); }
}
