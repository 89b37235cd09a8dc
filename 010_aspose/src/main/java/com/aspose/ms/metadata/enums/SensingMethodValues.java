/*
 * Fills the SensingMethod table with seven names and their codes widened to long; the codes run 1
 * to 5, then 7 and 8.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class SensingMethodValues extends EnumValuesBase {
	SensingMethodValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Notdefined", (long) SensingMethod.Notdefined);
		addConstant("OneChipColorArea", (long) SensingMethod.OneChipColorArea);
		addConstant("TwoChipColorArea", (long) SensingMethod.TwoChipColorArea);
		addConstant("ThreeChipColorArea", (long) SensingMethod.ThreeChipColorArea);
		addConstant("Colorsequentialarea", (long) SensingMethod.Colorsequentialarea);
		// Trilinearsensor is 7, and no name here takes 6, so the table has no entry for that
		// value.
		addConstant("Trilinearsensor", (long) SensingMethod.Trilinearsensor);
		addConstant("Colorsequentiallinear", (long) SensingMethod.Colorsequentiallinear);
	}
}
