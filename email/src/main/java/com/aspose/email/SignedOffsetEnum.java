/*
 * Registers five numeric constants, from -1 to 3, in a simple enum over the given enum type and
 * base type; each constant's name comes from ByteStrings.decode.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SignedOffsetEnum extends Enum$SimpleEnum
{
	SignedOffsetEnum(java.lang.Class EnumType, java.lang.Class BaseType)
	{
		super(EnumType, BaseType);

		addConstant(ByteStrings.decode(new byte[]{}), -1L);
		addConstant(ByteStrings.decode(new byte[]{}), 0L);
		addConstant(ByteStrings.decode(new byte[]{}), 1L);
		addConstant(ByteStrings.decode(new byte[]{}), 2L);
		addConstant(ByteStrings.decode(new byte[]{}), 3L);
	}
}
