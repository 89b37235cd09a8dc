/*
 * Registers the eight MeteringMode names with their codes as long values; codes 0 to 6 are
 * contiguous, and Other jumps to 255.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.internal.convert.EnumValuesBase;

final class MeteringModeValues extends EnumValuesBase {
	MeteringModeValues(Class enumType, Class valueType) {
		super(enumType, valueType);
		addConstant("Unknown", (long) MeteringMode.Unknown);
		addConstant("Average", (long) MeteringMode.Average);
		addConstant("Centerweightedaverage", (long) MeteringMode.Centerweightedaverage);
		addConstant("Spot", (long) MeteringMode.Spot);
		addConstant("MultiSpot", (long) MeteringMode.MultiSpot);
		addConstant("MultiSegment", (long) MeteringMode.MultiSegment);
		addConstant("Partial", (long) MeteringMode.Partial);
		// Other is cast the same way, so 255 becomes 255L, and its gap from Partial at 6 carries
		// into the table unchanged.
		addConstant("Other", (long) MeteringMode.Other);
	}
}
