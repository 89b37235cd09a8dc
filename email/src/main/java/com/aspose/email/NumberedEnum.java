/*
 * Registers five named constants with the values 0 through 4 on a simple enum for the two classes
 * given to the constructor.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class NumberedEnum extends Enum$SimpleEnum
{
	NumberedEnum(Class instance, Class value)
	{
		super(instance, value);

		addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
		addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
		addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
		addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
		addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
	}
}
