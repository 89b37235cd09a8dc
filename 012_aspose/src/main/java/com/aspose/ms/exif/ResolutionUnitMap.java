/*
 * Names the three ResolutionUnit codes, 1 to 3, with matching values.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class ResolutionUnitMap extends EnumMapping {
	ResolutionUnitMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("None", 1L);
		addConstant("Inch", 2L);
		addConstant("Cm", 3L);
	}
}
