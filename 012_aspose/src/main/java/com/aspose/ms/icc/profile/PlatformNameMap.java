/*
 * Maps readable platform names to the PlatformSignature values, with one add per constant,
 * including Unknown for zero.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumNameMap;

final class PlatformNameMap extends EnumNameMap
{
	PlatformNameMap(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		add("Macintosh", PlatformSignature.MACINTOSH);
		add("Microsoft", PlatformSignature.MICROSOFT);
		add("Solaris", PlatformSignature.SOLARIS);
		add("SGI", PlatformSignature.SGI);
		add("Taligent", PlatformSignature.TALIGENT);
		add("Unknown", PlatformSignature.UNKNOWN);
	}
}
