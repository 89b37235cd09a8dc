/*
 * Registers five named constants, with values 0 through 4, on the simple enum base for the given
 * reflected type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SecurityOptionsEnum extends Enum$SimpleEnum
{
	SecurityOptionsEnum(Class reflectedType, Class baseValueType)
	{
		super(reflectedType, baseValueType);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
	}
}
