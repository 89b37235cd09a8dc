/*
 * Registers two named long constants through EnumBase: Value as 0 and Accessor as 1.
 */
package com.aspose.formula;

import com.aspose.slides.runtime.convert.EnumBase;

final class PropertyKind extends EnumBase
{
	PropertyKind(Class<?> enumType, Class<?> valueType)
	{
		super(enumType, valueType);
		this.addConstant("Value", 0L);
		this.addConstant("Accessor", 1L);
	}
}
