/*
 * Registers three named constants, with values 0, 1 and 2, on a simple enum description for the
 * given value and underlying types.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class AccessLevelEnum extends Enum$SimpleEnum
{
	AccessLevelEnum(Class valueType, Class underlyingType)
	{
		super(valueType, underlyingType);
		addConstant(XorStringDecoder.decode(new byte[]{}), (0L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (1L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (2L));
	}
}
