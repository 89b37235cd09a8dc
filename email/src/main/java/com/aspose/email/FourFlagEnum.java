/*
 * A flag enum with four constants valued 0, 1, 2 and 4, so the nonzero ones combine bitwise into
 * values up to 7.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FourFlagEnum  extends Enum$FlaggedEnum
{
	FourFlagEnum(Class type, Class base)
	{
		super(type, base);
		addConstant((StringDecoder.decode(new byte[] {})), 0L);
		addConstant((StringDecoder.decode(new byte[] {})), 1L);
		addConstant((StringDecoder.decode(new byte[] {})), 2L);
		addConstant((StringDecoder.decode(new byte[] {})), 4L);
	}
}
