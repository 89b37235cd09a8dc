/*
 * Gives each PixelFormat code its display name in EnumUtil, from Monochrome for 0 to Grayscale8Bit
 * for 4.
 */
package com.aspose.ms.drawing.core.imaging;

import com.aspose.slides.internal.system.EnumRegistryBase;

final class PixelFormatRegistry extends EnumRegistryBase
{
	PixelFormatRegistry(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		addConstant("Monochrome", 0L);
		addConstant("Color4Bit", 1L);
		addConstant("Grayscale4Bit", 2L);
		addConstant("Color8Bit", 3L);
		addConstant("Grayscale8Bit", 4L);
	}
}
