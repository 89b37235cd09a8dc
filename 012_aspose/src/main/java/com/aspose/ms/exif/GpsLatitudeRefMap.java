/*
 * Names two latitude references, North 0x4E and South 0x53; no zero entry.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsLatitudeRefMap extends EnumMapping {
	GpsLatitudeRefMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("North", 0x4EL);
		addConstant("South", 0x53L);
	}
}
