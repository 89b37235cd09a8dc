/*
 * Names the four SubjectDistanceRange codes, 0 to 3, with Unknown at 0 matching UNKNOWN.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class SubjectDistanceRangeMap extends EnumMapping {
	SubjectDistanceRangeMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Unknown", 0L);
		addConstant("Macro", 1L);
		addConstant("CloseView", 2L);
		addConstant("DistantView", 3L);
	}
}
