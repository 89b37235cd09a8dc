package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The white balance mode set when the image was shot
/// </summary>
public final class WhiteBalance extends EnumUtil {
	private WhiteBalance() {
	}

	/**
	 * Each value must match the long given for the same name in WhiteBalanceMap.
	 */
	public static final int AUTO = 0;
	public static final int MANUAL = 1;

	static {
		EnumUtil.register(new WhiteBalanceMap(WhiteBalance.class, Integer.class));
	}
}
