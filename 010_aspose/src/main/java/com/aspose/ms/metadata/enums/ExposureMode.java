/*
 * Three int exposure modes, 0 to 2, with AutoBracket as 2; the static block builds an
 * ExposureModeValues table and registers it with Integer as the value type.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ExposureMode extends EnumBase {
	
	/**
	 * Auto exposure.
	 */
	public static final int Auto = 0;
	
	/**
	 * Manual exposure.
	 */
	public static final int Manual = 1;
	
	/**
	 * Auto bracket.
	 */
	public static final int AutoBracket = 2;
	
	static
	{
		register(new ExposureModeValues(ExposureMode.class, Integer.class));
	}
	
	private ExposureMode() { }
}
