/*
 * Enum descriptor that registers one constant, with value 0, under a decoded name for the given
 * type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ZeroValueEnum extends Enum$SimpleEnum
{
	ZeroValueEnum(Class enumType, Class enumUnderlyingType)
	{
		super(enumType, enumUnderlyingType);
		addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
	}
}
