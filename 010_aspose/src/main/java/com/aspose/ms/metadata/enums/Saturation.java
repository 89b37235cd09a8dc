/*
 * Three int saturation codes, Normal 0, Low 1 and High 2, registered under Integer by the static
 * block when the class first initializes.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class Saturation extends EnumBase {
	
	/**
	 * Normal saturation.
	 */
	public static final int Normal = 0;
	
	/**
	 * Low saturation.
	 */
	public static final int Low = 1;
	
	/**
	 * High saturation.
	 */
	public static final int High = 2;
	
	static
	{
		register(new SaturationValues(Saturation.class, Integer.class));
	}
	
	private Saturation() { }
}
