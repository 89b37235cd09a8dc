/*
 * Adds the three Saturation names with their codes widened to long; for example, High becomes 2L.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class SaturationValues extends EnumValuesBase {
	SaturationValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Normal", (long) Saturation.Normal);
		addConstant("Low", (long) Saturation.Low);
		addConstant("High", (long) Saturation.High);
	}
}
