/*
 * Registers three named constants with values 0, 1 and 2 in this simple enum's table.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ProtocolStateEnum extends Enum.SimpleEnum
{
	ProtocolStateEnum(Class eType, Class baseType)
	{
		super(eType, baseType);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
	}
}
