/*
 * Registers None, Inch and Cm with the ResolutionUnit codes 1, 2 and 3 as long values; no name
 * maps to 0.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class ResolutionUnitValues extends EnumValuesBase {
	ResolutionUnitValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("None", (long) ResolutionUnit.None);
		addConstant("Inch", (long) ResolutionUnit.Inch);
		addConstant("Cm", (long) ResolutionUnit.Cm);
	}
}
