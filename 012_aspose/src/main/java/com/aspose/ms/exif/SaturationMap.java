/*
 * Names saturation values 0 to 2 exactly as ContrastMap names contrast.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class SaturationMap extends EnumMapping {
	SaturationMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Normal", 0L);
		addConstant("Low", 1L);
		addConstant("High", 2L);
	}
}
