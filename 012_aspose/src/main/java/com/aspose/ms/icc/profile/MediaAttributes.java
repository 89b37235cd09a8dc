/*
 * Registers four media attribute names as single-bit flags, so they combine; for example, 5 holds
 * Transparency and MediaNegative.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.FlagsEnumMapping;

final class MediaAttributes extends FlagsEnumMapping
{
	MediaAttributes(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addFlag("Transparency", 1L);
		addFlag("Matte", 2L);
		addFlag("MediaNegative", 4L);
		addFlag("MediaBlackAndWhite", 8L);
	}
}
