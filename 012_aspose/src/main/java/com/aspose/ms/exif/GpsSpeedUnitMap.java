/*
 * Reuses GpsSpeedRefMap's three values 0x4B, 0x4D and 0x4E under unit names, without an Unknown
 * entry.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsSpeedUnitMap extends EnumMapping {
	GpsSpeedUnitMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Kmh", 0x4BL);
		addConstant("Mph", 0x4DL);
		addConstant("Knots", 0x4EL);
	}
}
