package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class SevenBitFlagEnum extends Enum$FlaggedEnum
{
	SevenBitFlagEnum(Class type, Class baseClass)
	{
		super(type, baseClass);
		addConstant(StringDecoder.decode(new byte[]{}), ((long)64L));
		addConstant(StringDecoder.decode(new byte[]{}), ((long)32L));
		addConstant(StringDecoder.decode(new byte[]{}), ((long)16L));
		addConstant(StringDecoder.decode(new byte[]{}), ((long)8L));
		addConstant(StringDecoder.decode(new byte[]{}), ((long)4L));
		addConstant(StringDecoder.decode(new byte[]{}), ((long)2L));
		addConstant(StringDecoder.decode(new byte[]{}), ((long)1L));
	}
}
