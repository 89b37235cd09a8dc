/*
 * Registers the three ExposureMode names in the order Auto, Manual, AutoBracket, each with its int
 * code widened to long, so AutoBracket gives 2L.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class ExposureModeValues extends EnumValuesBase {
	ExposureModeValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Auto", (long) ExposureMode.Auto);
		addConstant("Manual", (long) ExposureMode.Manual);
		addConstant("AutoBracket", (long) ExposureMode.AutoBracket);
	}
}
