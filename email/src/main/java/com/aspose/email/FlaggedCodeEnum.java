/*
 * Registers seventeen named constants, valued 0 through 16, for the enum type passed in, on the
 * Enum$FlaggedEnum base.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlaggedCodeEnum extends Enum$FlaggedEnum
{
	FlaggedCodeEnum(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		// Unlike the rest, the names for 0 and 1 are given as string literals rather than through
		// ByteStrings.decode.
		addConstant("", 0L);
		addConstant("", 1L);
		// These names are decoded inside the constructor, so every new instance decodes them
		// again.
		addConstant(ByteStrings.decode(new byte[] {}), 2L);
		addConstant(ByteStrings.decode(new byte[] {}), 3L);
		addConstant(ByteStrings.decode(new byte[] {}), 4L);
		addConstant(ByteStrings.decode(new byte[] {}), 5L);
		addConstant(ByteStrings.decode(new byte[] {}), 6L);
		addConstant(ByteStrings.decode(new byte[] {}), 7L);
		addConstant(ByteStrings.decode(new byte[] {}), 8L);
		addConstant(ByteStrings.decode(new byte[] {}), 9L);
		addConstant(ByteStrings.decode(new byte[] {}), 10L);
		addConstant(ByteStrings.decode(new byte[] {}), 11L);
		addConstant(ByteStrings.decode(new byte[] {}), 12L);
		addConstant(ByteStrings.decode(new byte[] {}), 13L);
		addConstant(ByteStrings.decode(new byte[] {}), 14L);
		addConstant(ByteStrings.decode(new byte[] {}), 15L);
		addConstant(ByteStrings.decode(new byte[] {}), 16L);
	}
}
