/*
 * Names measure modes 0x32 and 0x33 (50 and 51) as two- and three-dimensional.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsMeasureModeMap extends EnumMapping {
	GpsMeasureModeMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("TwoDimensionalMeasurement", 0x32L);
		addConstant("ThreeDimensionalMeasurement", 0x33L);
	}
}
