/*
 * Int contrast codes 0 to 2, registered with Integer as the value type once the class initializes;
 * reading a constant alone is inlined by the compiler and does not trigger that.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class Contrast extends EnumBase {
	
	/**
	 * Normal contrast.
	 */
	public static final int Normal = 0;
	
	/**
	 * Low contrast.
	 */
	public static final int Low = 1;
	
	/**
	 * High contrast.
	 */
	public static final int High = 2;
	
	static
	{
		register(new ContrastValues(Contrast.class, Integer.class));
	}
	
	private Contrast() { }
}
