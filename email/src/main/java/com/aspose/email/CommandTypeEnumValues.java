/*
 * Registers eight named constants, valued -1 through 6 with no gaps, for the enum and value
 * classes passed in.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class CommandTypeEnumValues extends Enum.SimpleEnum
{
	CommandTypeEnumValues(Class enumClass, Class valueClass)
	{
		super(enumClass, valueClass);
		// Constants are added out of numeric order: -1 first, then 2 to 4, then 0 and 1, then 5
		// and 6.
		addConstant(StringDecoder.decode(new byte[] {}), -1);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
		addConstant(StringDecoder.decode(new byte[] {}), 3);
		addConstant(StringDecoder.decode(new byte[] {}), 4);
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), 5);
		addConstant(StringDecoder.decode(new byte[] {}), 6);
	}
}
