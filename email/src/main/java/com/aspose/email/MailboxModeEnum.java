/*
 * Simple, non-flag enum holding two constants with values 4 and 5.
 */
package com.aspose.email;

final class MailboxModeEnum extends com.aspose.email.system.Enum.SimpleEnum
{
	MailboxModeEnum(Class enumType, Class intType)
	{
		super(enumType, intType);
		addConstant(StringUtils.decode(new byte[]{}), 4L);
		addConstant(StringUtils.decode(new byte[]{}), 5L);
	}
}
