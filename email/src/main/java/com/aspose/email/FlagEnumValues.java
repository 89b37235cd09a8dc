/*
 * Registers two constants, valued 0 and 1, for the enum class passed in.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class FlagEnumValues extends Enum.SimpleEnum
{
	FlagEnumValues(Class enumClass, Class valueClass)
	{
		super(enumClass, valueClass);
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
	}
}
