/*
 * Describes a flag enumeration with two named constants, values 1 and 2, each a single bit.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class MessageKindEnumInfo extends Enum$FlaggedEnum
{
	MessageKindEnumInfo(Class enumClass, Class baseClass)
	{
		super(enumClass, baseClass);
		this.addConstant(StringDecoder.decode(new byte[] {}), 1L);
		this.addConstant(StringDecoder.decode(new byte[] {}), 2L);
	}
}
