/*
 * Gives each ImageFlags bit a registered name so that flag values can be mapped to and from names
 * through FlagSet.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.internal.convert.FlagSet;

final class ImageFlagsRegistration extends FlagSet {
	ImageFlagsRegistration(Class enumType, Class valueType) {
		super(enumType, valueType);
		// Every value after the zero entry is a single bit, so a combined value splits into these
		// names. For example, 0x12 is HasAlpha plus ColorSpaceRGB. The bits 0x200 to 0x800 have no
		// name.
		addConstant("ImageFlagsNone", 0x00000000);
		addConstant("ImageFlagsScalable", 0x00000001);
		addConstant("ImageFlagsHasAlpha", 0x00000002);
		addConstant("ImageFlagsHasTranslucent", 0x00000004);
		addConstant("ImageFlagsPartiallyScalable", 0x00000008);
		addConstant("ImageFlagsColorSpaceRGB", 0x00000010);
		addConstant("ImageFlagsColorSpaceCMYK", 0x00000020);
		addConstant("ImageFlagsColorSpaceGRAY", 0x00000040);
		addConstant("ImageFlagsColorSpaceYCBCR", 0x00000080);
		addConstant("ImageFlagsColorSpaceYCCK", 0x00000100);
		addConstant("ImageFlagsHasRealDPI", 0x00001000);
		addConstant("ImageFlagsHasRealPixelSize", 0x00002000);
		addConstant("ImageFlagsReadOnly", 0x00010000);
		addConstant("ImageFlagsCaching", 0x00020000);

	}
}
