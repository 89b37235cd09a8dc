/*
 * Supplies names for the LutType values. Each number here must match its LutType constant, since
 * the two are kept separately.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumMapping;

final class LutTypeMap extends EnumMapping
{
	LutTypeMap(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addValue("MatrixTRC", 0L);
		addValue("n3DLut", 1L);
		addValue("n4DLut", 2L);
		addValue("NDLut", 3L);
		addValue("NamedColor", 4L);
		addValue("Mpe", 5L);
		addValue("Monochrome", 6L);
		addValue("Unknown", 134217727L);
	}
}
