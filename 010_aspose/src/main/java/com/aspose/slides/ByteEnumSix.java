/*
 * Declares six fixed byte constants, zero through five, and registers the class with EnumBase
 * through its descriptor, keyed to Byte, when the class first loads.
 */
package com.aspose.slides;

final class ByteEnumSix extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	public static final byte Value0 = 0;
	public static final byte Value1 = 1;
	public static final byte Value2 = 2;
	public static final byte Value3 = 3;
	public static final byte Value4 = 4;
	public static final byte Value5 = 5;

	private ByteEnumSix()
	{
	}

	static
	{
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new com.aspose.slides.ByteEnumSixDescriptor(ByteEnumSix.class, Byte.class));
	}
}
