/*
 * Two int codes, 0 and 1, for normal versus custom processing; the static block registers their
 * table under Integer when the class initializes.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class CustomRendered extends EnumBase {
	
	/**
	 * Normal process.
	 */
	public static final int NormalProcess = 0;
	
	/**
	 * Custom process.
	 */
	public static final int CustomProcess = 1;
	
	static
	{
		register(new CustomRenderedValues(CustomRendered.class, Integer.class));
	}
	
	private CustomRendered() { }
}
