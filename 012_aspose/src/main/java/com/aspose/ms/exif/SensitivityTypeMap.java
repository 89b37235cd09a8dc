/*
 * Names sensitivity types 1 to 3 as A, B and C; zero has no entry.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class SensitivityTypeMap extends EnumMapping {
	SensitivityTypeMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("A", 1L);
		addConstant("B", 2L);
		addConstant("C", 3L);
	}
}
