/*
 * Holds contrast codes 0 to 2 as int constants; the static block registers a ContrastMap naming
 * them when the class initializes.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The contrast of the image.
/// </summary>
public final class Contrast extends EnumUtil {
	private Contrast() {
	}

	public static final int NORMAL = 0;
	public static final int LOW = 1;
	public static final int HIGH = 2;

	static {
		EnumUtil.register(new ContrastMap(Contrast.class, Integer.class));
	}
}
