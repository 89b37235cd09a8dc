/*
 * Mirrors the SensingMethod constants one to one, seven entries from 1 to 8 with 6 absent, so
 * every constant has a name.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class SensingMethodMap extends EnumMapping {
	SensingMethodMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Notdefined", 1L);
		addConstant("OneChipColorArea", 2L);
		addConstant("TwoChipColorArea", 3L);
		addConstant("ThreeChipColorArea", 4L);
		addConstant("Colorsequentialarea", 5L);
		addConstant("Trilinearsensor", 7L);
		addConstant("Colorsequentiallinear", 8L);
	}
}
