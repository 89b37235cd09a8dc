/*
 * Registers a plain, non-flag enumeration with three consecutive constants: 0, 1 and 2.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ThreeStateEnum2 extends Enum$SimpleEnum
{
	ThreeStateEnum2(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addConstant(zbfa.a(new byte[]{}), 0L);
		addConstant(zbfa.a(new byte[]{}), 1L);
		addConstant(zbfa.a(new byte[]{}), 2L);
	}
}
