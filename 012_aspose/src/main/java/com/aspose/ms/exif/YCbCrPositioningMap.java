/*
 * Names positioning values 1 and 2 as Centered and CoSited; no zero entry.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class YCbCrPositioningMap extends EnumMapping {
	YCbCrPositioningMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("Centered", 1L);
		addConstant("CoSited", 2L);
	}
}
