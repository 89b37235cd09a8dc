/*
 * Lists the integer codes from -1 to 6 used as paragraph alignment, and registers a ValueList with
 * EnumBase so that each code has a name.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ParagraphAlignment extends EnumBase
{

	static {
		register(new ValueList(ParagraphAlignment.class, Integer.class));
	}
	
	public static final int VALUE_MINUS_1 = (int)(-1);
	public static final int VALUE_0 = (int)0;
	public static final int VALUE_1 = (int)1;
	public static final int VALUE_2 = (int)2;
	public static final int VALUE_3 = (int)3;
	public static final int VALUE_4 = (int)4;
	public static final int VALUE_5 = (int)5;
	public static final int VALUE_6 = (int)6;

	private ParagraphAlignment() {}
}
