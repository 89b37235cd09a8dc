/*
 * Registers six constants for the given enum type through addConstant, valued 0 to 5 in the order
 * they are added.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SixValueEnum extends Enum$SimpleEnum
{
	SixValueEnum(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		addConstant(zbfa.a(new byte[]{}), 0L);
		addConstant(zbfa.a(new byte[]{}), 1L);
		addConstant(zbfa.a(new byte[]{}), 2L);
		addConstant(zbfa.a(new byte[]{}), 3L);
		addConstant(zbfa.a(new byte[]{}), 4L);
		addConstant(zbfa.a(new byte[]{}), 5L);
	}
}
