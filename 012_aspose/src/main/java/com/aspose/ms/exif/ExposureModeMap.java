/*
 * Names exposure modes 0 to 2; AutoBracket is 2, matching ExposureMode.AUTO_BRACKET.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class ExposureModeMap extends EnumMapping {
	ExposureModeMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Auto", 0L);
		addConstant("Manual", 1L);
		addConstant("AutoBracket", 2L);
	}
}
