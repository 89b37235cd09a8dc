/*
 * Registers three named constants with the values 12, 11 and 19 for an enum type through
 * Enum.SimpleEnum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MailPriorityEnum extends Enum.SimpleEnum
{
	MailPriorityEnum(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 12L);
		addConstant(StringDecoder.decode(new byte[] {}), 11L);
		addConstant(StringDecoder.decode(new byte[] {}), 19L);
	}
}
