/*
 * Declares integer constants for guide operations and, in a static block, registers the class with
 * EnumBase together with Integer as its value type.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class GuideOperation extends EnumBase
{
	private GuideOperation()
	{
	}

	static
	{
		EnumBase.register(new GeomGuide(GuideOperation.class, Integer.class));
	}

	public static final int OP_0 = 0;
	public static final int OP_1 = 1;
	public static final int OP_2 = 2;
	public static final int OP_3 = 3;
	public static final int OP_4 = 4;
	public static final int OP_5 = 5;
}
