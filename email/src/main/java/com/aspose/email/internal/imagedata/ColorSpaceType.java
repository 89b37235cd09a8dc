/*
 * Registers six integer-backed named color-space constants, numbered 0 to 5, with the runtime enum
 * registry; the class cannot be instantiated.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.system.Enum;

public final class ColorSpaceType extends Enum {
	private ColorSpaceType() {
	}

	static
	{
		Enum.register(new Enum.SimpleEnum(ColorSpaceType.class, Integer.class)
		{
{
			addConstant("Grayscale", 0L);
			addConstant("Bgr", 1L);
			addConstant("Rgb", 2L);
			addConstant("YCbCr", 3L);
			addConstant("Cmyk", 4L);
			addConstant("Ycck", 5L);
		}});
	}
}
