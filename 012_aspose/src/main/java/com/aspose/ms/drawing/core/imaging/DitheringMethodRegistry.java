/*
 * Registers display names for the two DitheringMethod codes, 0 and 1, with EnumUtil.
 */
package com.aspose.ms.drawing.core.imaging;

import com.aspose.slides.internal.system.EnumRegistryBase;

final class DitheringMethodRegistry extends EnumRegistryBase
{
	DitheringMethodRegistry(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		addConstant("None", 0L);
		addConstant("FloydSteinbergDithering", 1L);
	}
}
