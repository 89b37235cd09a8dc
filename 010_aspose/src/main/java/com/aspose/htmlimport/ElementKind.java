package com.aspose.htmlimport;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ElementKind extends EnumBase
{
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_8 = 8;
	public static final int TYPE_12 = 12;
	public static final int TYPE_14 = 14;
	public static final int TYPE_13 = 13;
	/**
	 * Shares the value 14 with TYPE_14, so the two can't be told apart by value.
	 */
	public static final int TYPE_14_ALT = 14;

	private ElementKind() {}

	static
	{
		EnumBase.register(new ElementKindAdapter(ElementKind.class, Integer.class));
	}
}
