/*
 * Registers three palette handling constants on a SimpleEnum: PaletteIgnore 0, PaletteConversion 1
 * and CustomConverter 2.
 */
package com.aspose.ms.palette;

import com.aspose.slides.ms.convert.SimpleEnum;

// Palette handling modes.
 final class PaletteMode extends SimpleEnum
{
	PaletteMode(Class baseType, Class enumBaseType)
	{
		super(baseType, enumBaseType);

		this.addConstant("PaletteIgnore", 0);
		this.addConstant("PaletteConversion", 1);
		this.addConstant("CustomConverter", 2);
	}
}
