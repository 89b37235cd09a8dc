/*
 * Names the two ProfileEmbedFlags bits for the flags mapping. The values must stay equal to those
 * constants.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.FlagsEnumMapping;

final class ProfileEmbedFlagsMap extends FlagsEnumMapping
{
	ProfileEmbedFlagsMap(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addFlag("EmbeddedProfile", 1L);
		addFlag("UseWithEmbeddedDataOnly", 2L);
	}
}
