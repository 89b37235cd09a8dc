/*
 * Names differential codes 0 and 1 as WithoutCorrection and CorrectionApplied.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class GpsDifferentialMap extends EnumMapping {
	GpsDifferentialMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("WithoutCorrection", 0L);
		addConstant("CorrectionApplied", 1L);
	}
}
