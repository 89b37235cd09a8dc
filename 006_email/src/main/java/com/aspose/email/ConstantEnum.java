/*
 * Registers four named constants, with values 0 through 3, under the given enum and underlying
 * types.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ConstantEnum extends Enum.SimpleEnum
{
	ConstantEnum(Class enumType, Class underType)
	{
		super(enumType, underType);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		addConstant(StringDecoder.decode(new byte[]{}), 3L);
	}
}
