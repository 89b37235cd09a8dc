/*
 * Names the three GpsBearingRef codes as T, M and Unknown, with identical values.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsBearingRefMap extends EnumMapping {
	GpsBearingRefMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("T", 0x54L);
		addConstant("M", 0x4DL);
		addConstant("Unknown", 0x00L);
	}
}
