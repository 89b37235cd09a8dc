package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The use of this special processing.
/// </summary>
public final class CustomRendered extends EnumUtil {
	/**
	 * The constructor is private, so the class holds int codes and is never instantiated.
	 */
	private CustomRendered() {
	}

	public static final int NORMAL_PROCESS = 0;
	public static final int CUSTOM_PROCESS = 1;

	static {
		EnumUtil.register(new CustomRenderedMap(CustomRendered.class, Integer.class));
	}
}
