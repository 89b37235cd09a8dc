/*
 * Defines ten int constants, KIND_0 through KIND_9 with the values 0 to 9, in a class that cannot
 * be instantiated, and registers an ElementTypeConverter pairing the class with Integer when the
 * class loads.
 */
package com.aspose.slides.chartxml;

public final class ElementKind extends com.aspose.slides.p6a2feef8.convert.EnumBase
{

	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_5 = 5;
	public static final int KIND_6 = 6;
	public static final int KIND_7 = 7;
	public static final int KIND_8 = 8;
	public static final int KIND_9 = 9;

	static
	{
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new ElementTypeConverter(ElementKind.class, java.lang.Integer.class));
	}

	private ElementKind()
	{
	}
}
