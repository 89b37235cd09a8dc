/*
 * Holds color space codes as int constants and registers a ColorSpaceMap naming each one when the
 * class initializes.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The color space information
/// </summary>
public final class ColorSpace extends EnumUtil {
	private ColorSpace() {
	}

	public static final int SRGB = 0x01;
	public static final int ADOBE_RGB = 0x02;
	public static final int UNCALIBRATED = 0xFFFF;

	static {
		EnumUtil.register(new ColorSpaceMap(ColorSpace.class, Integer.class));
	}
}
