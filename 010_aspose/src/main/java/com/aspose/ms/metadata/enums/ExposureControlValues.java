/*
 * Adds Auto and Manual with their ExposureControl codes cast to long, after passing both class
 * objects to the base constructor.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class ExposureControlValues extends EnumValuesBase {
	ExposureControlValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Auto", (long) ExposureControl.Auto);
		addConstant("Manual", (long) ExposureControl.Manual);
	}
}
