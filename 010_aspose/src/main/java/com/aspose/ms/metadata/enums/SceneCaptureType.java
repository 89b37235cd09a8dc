package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Four contiguous values, from Standard 0 through NightScene 3, registered with Integer values to
 * match the int constants.
 */
public final class SceneCaptureType extends EnumBase {
	
	/**
	 * Standard scene capture type.
	 */
	public static final int Standard = 0;
	
	/**
	 * Landscape scene capture type.
	 */
	public static final int Landscape = 1;
	
	/**
	 * Portrait scene capture type.
	 */
	public static final int Portrait = 2;
	
	/**
	 * Night scene scene capture type.
	 */
	public static final int NightScene = 3;
	
	static
	{
		register(new SceneCaptureTypeValues(SceneCaptureType.class, Integer.class));
	}
	
	private SceneCaptureType() { }
}
