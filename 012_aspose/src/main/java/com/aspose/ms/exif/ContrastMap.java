/*
 * Names contrast codes 0, 1 and 2 as Normal, Low and High.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class ContrastMap extends EnumMapping {
	ContrastMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Normal", 0L);
		addConstant("Low", 1L);
		addConstant("High", 2L);
	}
}
