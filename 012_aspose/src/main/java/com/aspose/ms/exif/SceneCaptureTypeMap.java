/*
 * Names four scene capture types, 0 through 3, with Standard at zero and NightScene at 3.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class SceneCaptureTypeMap extends EnumMapping {
	SceneCaptureTypeMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Standard", 0L);
		addConstant("Landscape", 1L);
		addConstant("Portrait", 2L);
		addConstant("NightScene", 3L);
	}
}
