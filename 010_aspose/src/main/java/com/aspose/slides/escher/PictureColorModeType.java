/*
 * Name table registered by PictureColorMode's static block. Each of the eleven codes is added
 * under a capitalized name, so a new constant in PictureColorMode needs a matching addConstant
 * call here.
 */
package com.aspose.slides.escher;

import com.aspose.slides.runtime.system.EnumInfo;

final class PictureColorModeType extends EnumInfo
{
	PictureColorModeType(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		addConstant("Color", PictureColorMode.color);
		addConstant("Automatic", PictureColorMode.automatic);
		addConstant("GrayScale", PictureColorMode.grayScale);
		addConstant("LightGrayScale", PictureColorMode.lightGrayScale);
		addConstant("InverseGray", PictureColorMode.inverseGray);
		addConstant("GrayOutline", PictureColorMode.grayOutline);
		addConstant("BlackTextLine", PictureColorMode.blackTextLine);
		addConstant("HighContrast", PictureColorMode.highContrast);
		addConstant("Black", PictureColorMode.black);
		addConstant("White", PictureColorMode.white);
		addConstant("DontShow", PictureColorMode.dontShow);
	}
}
