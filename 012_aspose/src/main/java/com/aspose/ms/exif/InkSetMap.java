/*
 * Names ink set values 1 and 2 as CMYK and NotCMYK.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class InkSetMap extends EnumMapping {
	InkSetMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("CMYK", 1L);
		addConstant("NotCMYK", 2L);
	}
}
