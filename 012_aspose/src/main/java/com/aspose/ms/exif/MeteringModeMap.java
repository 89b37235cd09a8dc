/*
 * Names metering modes 0 through 6 contiguously, with Unknown at 0, then Other at 0xFF (255),
 * eight entries in all.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class MeteringModeMap extends EnumMapping {
	MeteringModeMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Unknown", 0L);
		addConstant("Average", 1L);
		addConstant("Centerweightedaverage", 2L);
		addConstant("Spot", 3L);
		addConstant("MultiSpot", 4L);
		addConstant("MultiSegment", 5L);
		addConstant("Partial", 6L);
		addConstant("Other", 0xFFL);
	}
}
