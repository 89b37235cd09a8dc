/*
 * Names eight orientation codes, 1 through 8 in order, with no entry for 0; TopLeft is the lowest
 * at 1.
 */
package com.aspose.ms.exif;

import com.aspose.slides.util.enums.EnumMapping;

final class OrientationMap extends EnumMapping {
	OrientationMap(Class t0, Class t1) {
		super(t0, t1);
		addConstant("TopLeft", 1L);
		addConstant("TopRight", 2L);
		addConstant("BottomRight", 3L);
		addConstant("BottomLeft", 4L);
		addConstant("LeftTop", 5L);
		addConstant("RightTop", 6L);
		addConstant("RightBottom", 7L);
		addConstant("LeftBottom", 8L);
	}
}
