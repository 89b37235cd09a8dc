/*
 * Defines image format names on a FlagsEnum; each value except Undefined (0) is a distinct power
 * of two, from Custom 1 to Dwg 256.
 */
package com.aspose.ms.palette;

import com.aspose.slides.ms.convert.FlagsEnum;

 final class ImageFormat extends FlagsEnum
{
	ImageFormat(Class baseType, Class enumBaseType)
	{
		super(baseType, enumBaseType);

		this.addConstant("Undefined", 0);
		this.addConstant("Custom", 1);
		this.addConstant("Bmp", 2);
		this.addConstant("Gif", 4);
		this.addConstant("Jpeg", 8);
		this.addConstant("Png", 16);
		this.addConstant("Tiff", 32);
		this.addConstant("Psd", 64);
		this.addConstant("Dxf", 128);
		this.addConstant("Dwg", 256);
	}
}
