/*
 * Registers seventeen named constants, valued 0 through 16, for the given enum type on the
 * flagged-enum base.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class ImapFlaggedEnum extends Enum$FlaggedEnum
{
	ImapFlaggedEnum(Class type, Class baseType)
	{
		super(type, baseType);
		// The first two constants have empty literal names and the rest use decoded names. Values
		// rise by one per constant rather than by powers of two.
		addConstant("", 0L);
		addConstant("", 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		addConstant(StringDecoder.decode(new byte[]{}), 3L);
		addConstant(StringDecoder.decode(new byte[]{}), 4L);
		addConstant(StringDecoder.decode(new byte[]{}), 5L);
		addConstant(StringDecoder.decode(new byte[]{}), 6L);
		addConstant(StringDecoder.decode(new byte[]{}), 7L);
		addConstant(StringDecoder.decode(new byte[]{}), 8L);
		addConstant(StringDecoder.decode(new byte[]{}), 9L);
		addConstant(StringDecoder.decode(new byte[]{}), 10L);
		addConstant(StringDecoder.decode(new byte[]{}), 11L);
		addConstant(StringDecoder.decode(new byte[]{}), 12L);
		addConstant(StringDecoder.decode(new byte[]{}), 13L);
		addConstant(StringDecoder.decode(new byte[]{}), 14L);
		addConstant(StringDecoder.decode(new byte[]{}), 15L);
		addConstant(StringDecoder.decode(new byte[]{}), 16L);
	}
}
