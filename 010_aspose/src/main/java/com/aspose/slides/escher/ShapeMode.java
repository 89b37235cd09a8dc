/*
 * Declares five int mode constants, 0 through 4, and registers a ShapeModeConverter for this class
 * with EnumBase when the class initializes; no instances are created.
 */
package com.aspose.slides.escher;

public final class ShapeMode extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	public static final int modeZero = 0;
	public static final int modeOne = 1;
	public static final int modeTwo = 2;
	public static final int modeThree = 3;
	public static final int modeFour = 4;

	static 
	{
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new ShapeModeConverter(ShapeMode.class, Integer.class));
	}

	private ShapeMode()
	{
	}
}
