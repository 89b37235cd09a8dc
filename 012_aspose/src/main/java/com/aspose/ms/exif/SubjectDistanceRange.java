/*
 * Holds subject distance codes 0 to 3 as constant variables; reading one does not initialize the
 * class, so it alone never runs this registration.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumUtil;

/// <summary>
/// The distance to the subject.
/// </summary>
public final class SubjectDistanceRange extends EnumUtil {
	private SubjectDistanceRange() {
	}

	public static final int UNKNOWN = 0;
	public static final int MACRO = 1;
	public static final int CLOSE_VIEW = 2;
	public static final int DISTANT_VIEW = 3;

	static {
		EnumUtil.register(new SubjectDistanceRangeMap(SubjectDistanceRange.class, Integer.class));
	}
}
