package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The exposure mode set when the image is shot.
/// </summary>
public final class ExposureMode extends EnumUtil {
	private ExposureMode() {
	}

	public static final int AUTO = 0;
	public static final int MANUAL = 1;
	public static final int AUTO_BRACKET = 2;

	static {
		// This runs once when the class is initialized and registers ExposureModeMap with Integer
		// values.
		EnumUtil.register(new ExposureModeMap(ExposureMode.class, Integer.class));
	}
}
