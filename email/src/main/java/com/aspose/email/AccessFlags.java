/*
 * Registers four named constants on a flagged-enum base with values 0, 1, 2 and 3, where 3 equals
 * the bitwise OR of 1 and 2.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class AccessFlags extends Enum$FlaggedEnum
{
	AccessFlags(Class enumClass, Class parentClass)
	{
		super(enumClass, parentClass);

		addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
		addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
		addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
		addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
	}
}
