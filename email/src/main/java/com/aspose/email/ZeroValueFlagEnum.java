/*
 * Flag-style enum descriptor that registers one constant, with value 0, under a decoded name for
 * the given type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ZeroValueFlagEnum extends Enum$SimpleEnum
{
	ZeroValueFlagEnum(Class enumType, Class enumUnderlyingType)
	{
		super(enumType, enumUnderlyingType);
		addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
	}
}
