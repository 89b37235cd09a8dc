/*
 * Builds a name-to-value table for an enumeration. The constructor hands the enum class and value
 * class to the EnumDescriptor base, then adds 65 named constants in one fixed run of calls. The
 * values are longs from -1 for NotDefined up through 63 with no gaps, and the call order follows
 * ascending value. TokenType in this document registers an instance of it when that class loads.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.convert.EnumDescriptor;

final class LayoutFactorType extends EnumDescriptor {

	/**
	 * Runs when a type registers it; TokenType passes its own class with Integer.class as the
	 * value class.
	 */
	LayoutFactorType(Class enumClass, Class valueClass) {
		super(enumClass, valueClass);
		// -1 sits below the 0-based run that follows.
		addConstant("NotDefined", -1L);
		addConstant("AlignmentOffset", 0L);
		addConstant("Bottom", 1L);
		addConstant("BeginningMargin", 2L);
		addConstant("BeginningPadding", 3L);
		addConstant("BendingDistance", 4L);
		addConstant("BottomMargin", 5L);
		addConstant("BottomOffset", 6L);
		addConstant("ConnectionDistance", 7L);
		addConstant("CenterX", 8L);
		addConstant("CenterXOffset", 9L);
		addConstant("CenterY", 10L);
		addConstant("CenterYOffset", 11L);
		addConstant("Diameter", 12L);
		addConstant("EndMargin", 13L);
		addConstant("EndPadding", 14L);
		addConstant("Height", 15L);
		addConstant("ArrowheadHeight", 16L);
		addConstant("HeightOffset", 17L);
		addConstant("Left", 18L);
		addConstant("LeftMargin", 19L);
		addConstant("LeftOffset", 20L);
		// Unknown is an ordinary entry at 21 in the middle of the run, not the -1 sentinel.
		addConstant("Unknown", 21L);
		addConstant("PrimaryFontSize", 22L);
		addConstant("PyramidAccentRatio", 23L);
		addConstant("Right", 24L);
		addConstant("RightMargin", 25L);
		addConstant("RightOffset", 26L);
		addConstant("SecondaryFontSize", 27L);
		addConstant("SecondarySiblingSpacing", 28L);
		addConstant("SiblingSpacing", 29L);
		addConstant("Spacing", 30L);
		addConstant("StemThickness", 31L);
		addConstant("Top", 32L);
		addConstant("TopMargin", 33L);
		addConstant("TopOffset", 34L);
		// UserDefinedA to UserDefinedZ take 35 to 60 in letter order, so UserDefinedC is 35 + 2 =
		// 37.
		addConstant("UserDefinedA", 35L);
		addConstant("UserDefinedB", 36L);
		addConstant("UserDefinedC", 37L);
		addConstant("UserDefinedD", 38L);
		addConstant("UserDefinedE", 39L);
		addConstant("UserDefinedF", 40L);
		addConstant("UserDefinedG", 41L);
		addConstant("UserDefinedH", 42L);
		addConstant("UserDefinedI", 43L);
		addConstant("UserDefinedJ", 44L);
		addConstant("UserDefinedK", 45L);
		addConstant("UserDefinedL", 46L);
		addConstant("UserDefinedM", 47L);
		addConstant("UserDefinedN", 48L);
		addConstant("UserDefinedO", 49L);
		addConstant("UserDefinedP", 50L);
		addConstant("UserDefinedQ", 51L);
		addConstant("UserDefinedR", 52L);
		addConstant("UserDefinedS", 53L);
		addConstant("UserDefinedT", 54L);
		addConstant("UserDefinedU", 55L);
		addConstant("UserDefinedV", 56L);
		addConstant("UserDefinedW", 57L);
		addConstant("UserDefinedX", 58L);
		addConstant("UserDefinedY", 59L);
		addConstant("UserDefinedZ", 60L);
		addConstant("Width", 61L);
		addConstant("ArrowheadWidth", 62L);
		addConstant("WidthOffset", 63L);
	}
}
