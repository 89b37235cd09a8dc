/*
 * Holds resolution unit codes starting at 1, not 0: NONE is 1, INCH 2, CM 3, registered through
 * ResolutionUnitMap on class initialization.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// Resolution of the image.
/// </summary>
public final class ResolutionUnit extends EnumUtil {
	private ResolutionUnit() {
	}

	public static final int NONE = 1;
	public static final int INCH = 2;
	public static final int CM = 3;

	static {
		EnumUtil.register(new ResolutionUnitMap(ResolutionUnit.class, Integer.class));
	}
}
