/*
 * Registers three named constants with values 0, 1 and 2, in that order. It uses FlaggedEnum as
 * its base instead of SimpleEnum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.FlaggedEnum;

final class OptionFlagsEnum extends FlaggedEnum
{
	OptionFlagsEnum(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
	}
}
