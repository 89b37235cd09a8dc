/*
 * Names predictor values 1 and 2; zero has no entry in this mapping.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class PredictorMap extends EnumMapping {
	PredictorMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Nopredictionschemeused", 1L);
		addConstant("Horizontaldifferencing", 2L);
	}
}
