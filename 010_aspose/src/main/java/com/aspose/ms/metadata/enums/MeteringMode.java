package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Values 0 to 6 are contiguous, then Other jumps to 255. An int such as 7 matches no constant.
 */
public final class MeteringMode extends EnumBase {
	
	/**
	 * Unknown metering mode.
	 */
	public static final int Unknown = 0;
	
	/**
	 * Average metering mode.
	 */
	public static final int Average = 1;
	
	/**
	 * Centerweighted metering mode.
	 */
	public static final int Centerweightedaverage = 2;
	
	/**
	 * Spot metering mode.
	 */
	public static final int Spot = 3;
	
	/**
	 * Multi spot metering mode.
	 */
	public static final int MultiSpot = 4;
	
	/**
	 * Multi segment metering mode.
	 */
	public static final int MultiSegment = 5;
	
	/**
	 * Partial metering mode.
	 */
	public static final int Partial = 6;
	
	/**
	 * Other metering mode.
	 */
	public static final int Other = 255;
	
	/**
	 * Registration runs on class initialization, not on reads of the inlined int constants.
	 */
	static
	{
		register(new MeteringModeValues(MeteringMode.class, Integer.class));
	}
	
	private MeteringMode() { }
}
