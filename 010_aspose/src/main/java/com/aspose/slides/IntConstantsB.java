/*
 * Declares nine int constants, 0 to 8, and registers them with EnumBase through IntConstantsBInfo
 * in a static block. The private constructor keeps the class from being instantiated.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class IntConstantsB extends EnumBase {
	public static final int VALUE_0 = 0;

	public static final int VALUE_1 = 1;

	public static final int VALUE_2 = 2;

	public static final int VALUE_3 = 3;

	public static final int VALUE_4 = 4;

	public static final int VALUE_5 = 5;

	public static final int VALUE_6 = 6;

	public static final int VALUE_7 = 7;

	public static final int VALUE_8 = 8;

	static {
		EnumBase.register(new IntConstantsBInfo(IntConstantsB.class, Integer.class));
	}

	private IntConstantsB() {
	}
}
