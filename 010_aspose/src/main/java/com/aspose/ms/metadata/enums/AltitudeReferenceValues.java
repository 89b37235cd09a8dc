/*
 * Builds the name-to-value table for AltitudeReference, passing each of the two names with its
 * byte constant widened to long.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class AltitudeReferenceValues extends EnumValuesBase {
	AltitudeReferenceValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("AboveSeaLevel", (long) AltitudeReference.AboveSeaLevel);
		addConstant("BelowSeaLevel", (long) AltitudeReference.BelowSeaLevel);
	}
}
