/*
 * Registers two constants for the given enum type, valued 0 and 1 in that order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class TwoValueEnum extends Enum$SimpleEnum
{
	TwoValueEnum(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		addConstant(zbfa.a(new byte[]{}), 0L);
		addConstant(zbfa.a(new byte[]{}), 1L);

	}
}
