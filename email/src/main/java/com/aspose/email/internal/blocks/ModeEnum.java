/*
 * Registers four named constants with the sequential values 0 to 3 for a plain, non-flag enum
 * type.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.system.Enum.SimpleEnum;

final class ModeEnum extends SimpleEnum
{
	ModeEnum(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		this.addConstant(LocalizedStrings.get(""), 0L);
		this.addConstant(LocalizedStrings.get(""), 1L);
		this.addConstant(LocalizedStrings.get(""), 2L);
		this.addConstant(LocalizedStrings.get(""), 3L);
	}
}
