package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * None is 1, not 0. No constant in this class has the value 0.
 */
public final class ResolutionUnit extends EnumBase {
	
	/**
	 * None resolution unit.
	 */
	public static final int None = 1;
	
	/**
	 * Inch resolution unit.
	 */
	public static final int Inch = 2;
	
	/**
	 * Cm resolution unit.
	 */
	public static final int Cm = 3;
	
	static
	{
		register(new ResolutionUnitValues(ResolutionUnit.class, Integer.class));
	}
	
	private ResolutionUnit() { }
}
