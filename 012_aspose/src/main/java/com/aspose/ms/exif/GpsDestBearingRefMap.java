/*
 * Uses the same two values as GpsBearingRefMap's T and M but has no zero entry.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsDestBearingRefMap extends EnumMapping {
	GpsDestBearingRefMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("TrueDirection", 0x54L);
		addConstant("MagneticDirection", 0x4DL);
	}
}
