/*
 * Names speed references K, M and N, plus Unknown for zero; M shares 0x4D with GpsBearingRefMap.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsSpeedRefMap extends EnumMapping {
	GpsSpeedRefMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("K", 0x4BL);
		addConstant("M", 0x4DL);
		addConstant("N", 0x4EL);
		addConstant("Unknown", 0x00L);
	}
}
