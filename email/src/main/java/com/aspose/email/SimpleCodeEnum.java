/*
 * Registers nine named constants, valued 0 through 8, for the given enum type on the
 * Enum$SimpleEnum base. Each name is decoded through ByteStrings.decode every time the constructor
 * runs.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleCodeEnum extends Enum$SimpleEnum
{
	SimpleCodeEnum(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		addConstant(ByteStrings.decode(new byte[] {}), 0L);
		addConstant(ByteStrings.decode(new byte[] {}), 1L);
		addConstant(ByteStrings.decode(new byte[] {}), 2L);
		addConstant(ByteStrings.decode(new byte[] {}), 3L);
		addConstant(ByteStrings.decode(new byte[] {}), 4L);
		addConstant(ByteStrings.decode(new byte[] {}), 5L);
		addConstant(ByteStrings.decode(new byte[] {}), 6L);
		addConstant(ByteStrings.decode(new byte[] {}), 7L);
		addConstant(ByteStrings.decode(new byte[] {}), 8L);
	}
}
