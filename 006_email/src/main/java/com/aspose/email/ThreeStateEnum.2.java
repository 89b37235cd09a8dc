/*
 * Registers three named constants with values 0, 1 and 2 in a plain, non-flag enum descriptor.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ThreeStateEnum extends Enum.SimpleEnum
{
	ThreeStateEnum(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
	}
}
