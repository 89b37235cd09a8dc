/*
 * Adds all eight Orientation names with their codes 1 to 8 widened to long, in the same order as
 * the fields, from TopLeft to LeftBottom.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class OrientationValues extends EnumValuesBase {
	OrientationValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		// TopLeft is 1, so the smallest value in this table is 1L rather than 0L.
		addConstant("TopLeft", (long) Orientation.TopLeft);
		addConstant("TopRight", (long) Orientation.TopRight);
		addConstant("BottomRight", (long) Orientation.BottomRight);
		addConstant("BottomLeft", (long) Orientation.BottomLeft);
		addConstant("LeftTop", (long) Orientation.LeftTop);
		addConstant("RightTop", (long) Orientation.RightTop);
		addConstant("RightBottom", (long) Orientation.RightBottom);
		addConstant("LeftBottom", (long) Orientation.LeftBottom);
	}
}
