/*
 * Maps seven profile-class signature values to names. NamedColorClass shares its number with
 * ColorSpaceSignature.namedSpace, so the number alone does not tell which is meant.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumMapping;

final class ProfileClass extends EnumMapping
{
	ProfileClass(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addValue("InputClass", 1935896178L);
		addValue("DisplayClass", 1835955314L);
		addValue("OutputClass", 1886549106L);
		addValue("LinkClass", 1818848875L);
		addValue("AbstractClass", 1633842036L);
		addValue("ColorSpaceClass", 1936744803L);
		addValue("NamedColorClass", 1852662636L);
	}
}
