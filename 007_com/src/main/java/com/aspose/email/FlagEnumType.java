/*
 * Registers two named constants, with values 0 and 1, on a flagged enum type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlagEnumType extends Enum$FlaggedEnum
{
	FlagEnumType(Class type, Class underlyingType)
	{
		super(type, underlyingType);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
	}
}
