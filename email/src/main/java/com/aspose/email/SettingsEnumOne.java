/*
 * Registers three named constants with values 0, 1 and 2 on the enum class passed in.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SettingsEnumOne extends Enum.SimpleEnum
{
	SettingsEnumOne(Class enumClass, Class rawByteClass)
	{
		super(enumClass, rawByteClass);
		addConstant(beg.a(new byte[]{}), 0L);
		addConstant(beg.a(new byte[]{}), 1L);
		addConstant(beg.a(new byte[]{}), 2L);
	}
}
