/*
 * Fills the Contrast name table: each of the three names is added with its int code widened to
 * long, so High becomes 2L.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class ContrastValues extends EnumValuesBase {
	ContrastValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Normal", (long) Contrast.Normal);
		addConstant("Low", (long) Contrast.Low);
		addConstant("High", (long) Contrast.High);
	}
}
