/*
 * Holds sensor type codes as int constants, registered through SensingMethodMap on class
 * initialization; codes start at 1 and skip 6.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The image sensor type on the camera.
/// </summary>
public final class SensingMethod extends EnumUtil {
	private SensingMethod() {
	}

	public static final int NOT_DEFINED = 1;
	public static final int ONE_CHIP_COLOR_AREA = 2;
	public static final int TWO_CHIP_COLOR_AREA = 3;
	public static final int THREE_CHIP_COLOR_AREA = 4;
	public static final int COLOR_SEQUENTIAL_AREA = 5;
	/**
	 * Jumps from 5 to 7; no constant has the value 6.
	 */
	public static final int TRILINEAR_SENSOR = 7;
	public static final int COLOR_SEQUENTIAL_LINEAR = 8;

	static {
		EnumUtil.register(new SensingMethodMap(SensingMethod.class, Integer.class));
	}
}
