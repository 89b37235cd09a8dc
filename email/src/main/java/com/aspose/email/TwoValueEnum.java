/*
 * An enum description with exactly two constants, valued 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class TwoValueEnum extends Enum.SimpleEnum
{
	TwoValueEnum(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
			this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
			this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
	}
}
