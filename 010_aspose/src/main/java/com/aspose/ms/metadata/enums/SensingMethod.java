package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Starts at 1 rather than 0 and skips 6: Colorsequentialarea is 5 and Trilinearsensor is 7.
 * Neither 0 nor 6 has a constant.
 */
public final class SensingMethod extends EnumBase {
	
	/**
	 * Not defined.
	 */
	public static final int Notdefined = 1;
	
	/**
	 * One chip color area.
	 */
	public static final int OneChipColorArea = 2;
	
	/**
	 * Two chip color area.
	 */
	public static final int TwoChipColorArea = 3;
	
	/**
	 * Three chip color area.
	 */
	public static final int ThreeChipColorArea = 4;
	
	/**
	 * Color sequential area.
	 */
	public static final int Colorsequentialarea = 5;
	
	/**
	 * Trilinear sensor.
	 */
	public static final int Trilinearsensor = 7;
	
	/**
	 * Color sequential linear.
	 */
	public static final int Colorsequentiallinear = 8;
	
	static
	{
		register(new SensingMethodValues(SensingMethod.class, Integer.class));
	}
	
	private SensingMethod() { }
}
