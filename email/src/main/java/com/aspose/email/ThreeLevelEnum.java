/*
 * Registers three named constants valued 0, 1 and 2 in a plain, non-flag enum descriptor.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ThreeLevelEnum extends Enum.SimpleEnum
{
	ThreeLevelEnum(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
	}
}
