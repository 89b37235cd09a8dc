/*
 * Registers four named constants, with values 0 to 3, on a simple non-flag enum type for the given
 * class and underlying type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleEnumType2 extends Enum$SimpleEnum
{
	SimpleEnumType2(Class type, Class underlyingType)
	{
		super(type, underlyingType);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
	}
}
