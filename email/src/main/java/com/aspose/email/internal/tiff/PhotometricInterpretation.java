/*
 * Registers named photometric interpretation constants with an Integer base.
 * setPhotometricInterpretation checks values against this set through Enum.isDefined, so a value
 * such as 7, which is not registered, is rejected.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.Enum;

final class PhotometricInterpretation extends Enum {
	static {
		register(new Enum.SimpleEnum(PhotometricInterpretation.class, Integer.class) {
			{
				this.addConstant("MinIsWhite", 0L);
				this.addConstant("MinIsBlack", 1L);
				this.addConstant("Rgb", 2L);
				this.addConstant("Palette", 3L);
				this.addConstant("Mask", 4L);
				this.addConstant("Separated", 5L);
				this.addConstant("Ycbcr", 6L);
				this.addConstant("Cielab", 8L);
				this.addConstant("Icclab", 9L);
				this.addConstant("Itulab", 10L);
				this.addConstant("Logl", 32844L);
				this.addConstant("Logluv", 32845L);
			}
		});
	}

	private PhotometricInterpretation() {
	}
}
