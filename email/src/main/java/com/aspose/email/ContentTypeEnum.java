/*
 * Registers four named constants with the values 1, 2, 3 and 5 for an enum type through
 * Enum.SimpleEnum; StringDecoder supplies each name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ContentTypeEnum extends Enum.SimpleEnum
{
	ContentTypeEnum(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 1L);
		addConstant(StringDecoder.decode(new byte[] {}), 2L);
		addConstant(StringDecoder.decode(new byte[] {}), 3L);
		addConstant(StringDecoder.decode(new byte[] {}), 5L);

	}
}
