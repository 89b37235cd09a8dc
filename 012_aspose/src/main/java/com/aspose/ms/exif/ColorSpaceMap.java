/*
 * Names each ColorSpace code; values widen to long, so 0xFFFFL stays 65535.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class ColorSpaceMap extends EnumMapping {
	ColorSpaceMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("sRGB", 1L);
		addConstant("AdobeRGB", 2L);
		addConstant("Uncalibrated", 0xFFFFL);
	}
}
