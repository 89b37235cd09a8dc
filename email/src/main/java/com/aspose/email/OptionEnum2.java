/*
 * Registers three named constants with SimpleEnum, with values 0, 1 and 2 in that order.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.SimpleEnum;

final class OptionEnum2 extends SimpleEnum
{
	OptionEnum2(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
	}
}
