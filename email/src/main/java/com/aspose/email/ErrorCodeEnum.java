/*
 * Registers six named constants with SimpleEnum, with values -1 through 4 in that order.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.SimpleEnum;

final class ErrorCodeEnum extends SimpleEnum
{
	ErrorCodeEnum(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		// -1 is registered first, ahead of 0.
		this.addConstant(StringDecoder.decode(new byte[]{}), -1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
	}
}
