/*
 * Maps the names NormalProcess and CustomProcess to 0L and 1L in the base table, taking both
 * values from the CustomRendered constants.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class CustomRenderedValues extends EnumValuesBase {
	CustomRenderedValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("NormalProcess", (long) CustomRendered.NormalProcess);
		addConstant("CustomProcess", (long) CustomRendered.CustomProcess);
	}
}
