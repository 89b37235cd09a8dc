/*
 * Names all nine ExposureProgram codes, 0 through 8 with no gaps, listed in the same order as the
 * int constants they mirror.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class ExposureProgramMap extends EnumMapping {
	ExposureProgramMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Notdefined", 0L);
		addConstant("Manual", 1L);
		addConstant("Auto", 2L);
		addConstant("Aperturepriority", 3L);
		addConstant("Shutterpriority", 4L);
		addConstant("Creativeprogram", 5L);
		addConstant("Actionprogram", 6L);
		addConstant("Portraitmode", 7L);
		addConstant("Landscapemode", 8L);
	}
}
