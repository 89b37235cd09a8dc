/*
 * Registers Unknown, Macro, CloseView and DistantView with the SubjectDistanceRange codes 0 to 3
 * as long values, in the order the fields are declared.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class SubjectDistanceRangeValues extends EnumValuesBase {
	SubjectDistanceRangeValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Unknown", (long) SubjectDistanceRange.Unknown);
		addConstant("Macro", (long) SubjectDistanceRange.Macro);
		addConstant("CloseView", (long) SubjectDistanceRange.CloseView);
		addConstant("DistantView", (long) SubjectDistanceRange.DistantView);
	}
}
