/*
 * Names two GPS status values, 0x41 and 0x56, with no entry for zero.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsStatusMap extends EnumMapping {
	GpsStatusMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("MeasurementInProgress", 0x41L);
		addConstant("MeasurementInteroperability", 0x56L);
	}
}
