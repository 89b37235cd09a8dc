package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Unknown is 0, and Macro, CloseView and DistantView follow as 1, 2 and 3.
 */
public final class SubjectDistanceRange extends EnumBase {
	
	/**
	 * Unknown subject distance range.
	 */
	public static final int Unknown = 0;
	
	/**
	 * Macro subject distance range.
	 */
	public static final int Macro = 1;
	
	/**
	 * Closeview subject distance range.
	 */
	public static final int CloseView = 2;
	
	/**
	 * Distant view subject distance range.
	 */
	public static final int DistantView = 3;
	
	static
	{
		register(new SubjectDistanceRangeValues(SubjectDistanceRange.class, Integer.class));
	}
	
	private SubjectDistanceRange() { }
}
