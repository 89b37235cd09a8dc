/*
 * Declares six fixed int constants, zero through five, and registers the class with EnumBase
 * through its descriptor, keyed to Integer, when the class first loads.
 */
package com.aspose.slides;

final class IntEnumSix extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	public static final int Value0 = 0;
	public static final int Value1 = 1;
	public static final int Value2 = 2;
	public static final int Value3 = 3;
	public static final int Value4 = 4;
	public static final int Value5 = 5;

	private IntEnumSix()
	{
	}

	static
	{
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new com.aspose.slides.IntEnumSixDescriptor(IntEnumSix.class, Integer.class));
	}
}
