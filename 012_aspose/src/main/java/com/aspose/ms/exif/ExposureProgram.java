package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The class of the program used by the camera to set exposure when the image is shot.
/// </summary>
public final class ExposureProgram extends EnumUtil {
	private ExposureProgram() {
	}

	/**
	 * Codes run contiguously from 0 to 8. NOT_DEFINED is zero here, whereas NOT_DEFINED in
	 * SensingMethod is 1.
	 */
	public static final int NOT_DEFINED = 0;
	public static final int MANUAL = 1;
	public static final int AUTO = 2;
	public static final int APERTURE_PRIORITY = 3;
	public static final int SHUTTER_PRIORITY = 4;
	public static final int CREATIVE_PROGRAM = 5;
	public static final int ACTION_PROGRAM = 6;
	public static final int PORTRAIT_MODE = 7;
	public static final int LANDSCAPE_MODE = 8;

	static {
		EnumUtil.register(new ExposureProgramMap(ExposureProgram.class, Integer.class));
	}
}
