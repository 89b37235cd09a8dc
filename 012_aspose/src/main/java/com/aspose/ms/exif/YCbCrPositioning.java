package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The position of pixel components in the file relative to the pixel.
/// </summary>
public final class YCbCrPositioning extends EnumUtil {
	private YCbCrPositioning() {
	}

	/**
	 * Codes start at 1, so zero matches neither CENTERED nor CO_SITED.
	 */
	public static final int CENTERED = 1;
	public static final int CO_SITED = 2;

	static {
		EnumUtil.register(new YCbCrPositioningMap(YCbCrPositioning.class, Integer.class));
	}
}
