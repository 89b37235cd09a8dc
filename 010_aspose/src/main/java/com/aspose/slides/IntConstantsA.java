/*
 * Declares five int constants, 0 to 4, in a class that cannot be instantiated, and registers the
 * type with EnumBase when the class loads.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class IntConstantsA extends EnumBase {
	public static final int VALUE_0 = 0;

	public static final int VALUE_1 = 1;

	public static final int VALUE_2 = 2;

	public static final int VALUE_3 = 3;

	public static final int VALUE_4 = 4;

	static {
		EnumBase.register(new IntConstantsAInfo(IntConstantsA.class, Integer.class));
	}

	private IntConstantsA() {
	}
}
