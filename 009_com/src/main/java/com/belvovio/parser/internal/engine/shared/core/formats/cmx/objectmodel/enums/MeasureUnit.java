/*
 * Registers two unit codes with EnumHelper when the class loads: Inches as 0 and Meters as 1. Like
 * ColorModel, it cannot be instantiated.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.enums;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class MeasureUnit extends EnumHelper
{
	static
	{
		// The info object is built and registered once, during class initialization.
		EnumHelper.register(new MeasureUnit.MeasureUnitInfo());
	}
	
	private MeasureUnit()
	{
	}
	
	private static final class MeasureUnitInfo extends EnumHelper.ValueEnumInfo
	{
		MeasureUnitInfo()
		{
			super(MeasureUnit.class, Integer.class);

			addConstant("Inches", 0L);
			addConstant("Meters", 1L);
		}
	}
}
