package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class GainControl extends EnumBase {
	
	/**
	 * None gain adjustment.
	 */
	public static final int None = 0;
	
	/**
	 * Low gain up.
	 */
	public static final int LowGainUp = 1;
	
	/**
	 * High gain up.
	 */
	public static final int HighGainUp = 2;
	
	/**
	 * Low gain down.
	 */
	public static final int LowGainDown = 3;
	
	/**
	 * High gain down.
	 */
	public static final int HighGainDown = 4;
	
	/**
	 * Runs on class initialization. Reading None through HighGainDown alone does not run it, since
	 * those are compile-time constants.
	 */
	static
	{
		register(new GainControlValues(GainControl.class, Integer.class));
	}
	
	private GainControl() { }
}
