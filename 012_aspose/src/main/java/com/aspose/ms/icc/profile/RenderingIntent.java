/*
 * Maps four rendering intents to 0 through 3, plus Undefined, which uses the same number as
 * ColorSpaceSignature.unknownSpace.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumMapping;

final class RenderingIntent extends EnumMapping
{
	RenderingIntent(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addValue("Perceptual", 0L);
		addValue("RelativeColorimetric", 1L);
		addValue("Saturation", 2L);
		addValue("AbsoluteColorimetric", 3L);
		addValue("Undefined", 1061109567L);
	}
}
