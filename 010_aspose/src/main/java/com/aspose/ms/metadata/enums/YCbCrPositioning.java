/*
 * Two int codes, Centered 1 and CoSited 2, with no code 0; the static block registers their table
 * under Integer when the class initializes.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class YCbCrPositioning extends EnumBase {
	
	/**
	 * Centered YCbCr positioning.
	 */
	public static final int Centered = 1;
	
	/**
	 * Co sited YCbCr positioning.
	 */
	public static final int CoSited = 2;
	
	static
	{
		register(new YCbCrPositioningValues(YCbCrPositioning.class, Integer.class));
	}
	
	private YCbCrPositioning() { }
}
