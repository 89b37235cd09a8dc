/*
 * Registers two named constants with values 0 and 1 on the enum class passed in.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SettingsEnumTwo extends Enum.SimpleEnum
{
	SettingsEnumTwo(Class enumClass, Class rawByteClass)
	{
		super(enumClass, rawByteClass);
		addConstant(beg.a(new byte[]{}), 0L);
		addConstant(beg.a(new byte[]{}), 1L);
	}
}
