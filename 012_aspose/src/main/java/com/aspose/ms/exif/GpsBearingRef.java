/*
 * Holds bearing reference codes as int constants, registered through GpsBearingRefMap when the
 * class initializes; zero is the UNKNOWN value.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The orientation of the data.
/// </summary>
public final class GpsBearingRef extends EnumUtil {
	private GpsBearingRef() {
	}

	public static final int TRUE_DIRECTION = 0x54;
	public static final int MAGNETIC_DIRECTION = 0x4D;
	public static final int UNKNOWN = 0x00;

	static {
		EnumUtil.register(new GpsBearingRefMap(GpsBearingRef.class, Integer.class));
	}
}
