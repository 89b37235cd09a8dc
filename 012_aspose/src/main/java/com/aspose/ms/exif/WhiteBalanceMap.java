/*
 * Names white balance values 0 and 1, matching AUTO and MANUAL.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class WhiteBalanceMap extends EnumMapping {
	WhiteBalanceMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Auto", 0L);
		addConstant("Manual", 1L);
	}
}
