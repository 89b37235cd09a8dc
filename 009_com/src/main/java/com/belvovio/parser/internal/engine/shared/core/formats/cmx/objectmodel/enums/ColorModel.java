/*
 * Registers named integer colour-model codes with EnumHelper, from Invalid at 0 to LAB255 at 13.
 * The private constructor means the class only carries these constants and is never instantiated.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.enums;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class ColorModel extends EnumHelper
{
	static
	{
		// Runs once, when the class is first initialized. The codes become known to EnumHelper the
		// first time ColorModel is loaded.
		EnumHelper.register(new ColorModelInfo());
	}
	
	private ColorModel()
	{
	}

	private static final class ColorModelInfo extends EnumHelper.ValueEnumInfo
	{
		ColorModelInfo()
		{
			// The values are declared as Integer, while each constant below is passed as a long
			// literal.
			super(ColorModel.class, Integer.class);

			addConstant("Invalid", 0L);
			addConstant("Pantone", 1L);
			addConstant("CMYK", 2L);
			addConstant("CMYK255", 3L);
			addConstant("CMY", 4L);
			addConstant("RGB", 5L);
			addConstant("HSB", 6L);
			addConstant("HLS", 7L);
			addConstant("BW", 8L);
			addConstant("Gray", 9L);
			addConstant("YIQ255", 10L);
			addConstant("LAB", 11L);
			addConstant("BGR", 12L);
			addConstant("LAB255", 13L);
		}
	}
}
