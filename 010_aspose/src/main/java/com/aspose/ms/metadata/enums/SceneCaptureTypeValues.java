/*
 * Registers the four SceneCaptureType names, Standard through NightScene, with codes 0 to 3 cast
 * to long, after first passing both class objects to the base.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class SceneCaptureTypeValues extends EnumValuesBase {
	SceneCaptureTypeValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Standard", (long) SceneCaptureType.Standard);
		addConstant("Landscape", (long) SceneCaptureType.Landscape);
		addConstant("Portrait", (long) SceneCaptureType.Portrait);
		addConstant("NightScene", (long) SceneCaptureType.NightScene);
	}
}
