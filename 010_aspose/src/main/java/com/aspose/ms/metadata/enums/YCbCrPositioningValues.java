/*
 * Registers Centered and CoSited with their YCbCrPositioning codes 1 and 2 widened to long.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class YCbCrPositioningValues extends EnumValuesBase {
	YCbCrPositioningValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Centered", (long) YCbCrPositioning.Centered);
		addConstant("CoSited", (long) YCbCrPositioning.CoSited);
	}
}
