/*
 * Names two longitude references, East 0x45 and West 0x57; no zero entry.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsLongitudeRefMap extends EnumMapping {
	GpsLongitudeRefMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("East", 0x45L);
		addConstant("West", 0x57L);
	}
}
