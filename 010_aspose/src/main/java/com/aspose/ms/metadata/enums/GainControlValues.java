/*
 * Builds the GainControl name table: five names with codes 0 to 4, None first and HighGainDown
 * last, each widened from int to long for the base class.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class GainControlValues extends EnumValuesBase {
	GainControlValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("None", (long) GainControl.None);
		addConstant("LowGainUp", (long) GainControl.LowGainUp);
		addConstant("HighGainUp", (long) GainControl.HighGainUp);
		addConstant("LowGainDown", (long) GainControl.LowGainDown);
		addConstant("HighGainDown", (long) GainControl.HighGainDown);
	}
}
