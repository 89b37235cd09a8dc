/*
 * Names the two CustomRendered codes, 0 and 1, matching NORMAL_PROCESS and CUSTOM_PROCESS.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class CustomRenderedMap extends EnumMapping {
	CustomRenderedMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("NormalProcess", 0L);
		addConstant("CustomProcess", 1L);
	}
}
