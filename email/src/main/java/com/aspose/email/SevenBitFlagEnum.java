/*
 * Defines a flag enumeration of seven single-bit constants, registered from 64 down to 1, with
 * names decoded at runtime. Each is a distinct bit, so they combine by OR; all seven together give
 * 127.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class SevenBitFlagEnum extends Enum$FlaggedEnum
{
	SevenBitFlagEnum(Class type, Class baseClass)
	{
		super(type, baseClass);
		addConstant(StringDecoder.decode(new byte[]{}), (64L));
		addConstant(StringDecoder.decode(new byte[]{}), (32L));
		addConstant(StringDecoder.decode(new byte[]{}), (16L));
		addConstant(StringDecoder.decode(new byte[]{}), (8L));
		addConstant(StringDecoder.decode(new byte[]{}), (4L));
		addConstant(StringDecoder.decode(new byte[]{}), (2L));
		addConstant(StringDecoder.decode(new byte[]{}), (1L));
	}
}
