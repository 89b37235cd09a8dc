/*
 * Registers three named constants with values 0, 1 and 2 for the flagged enum of the given enum
 * and value types.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class ValueFlagsEnum extends Enum$FlaggedEnum
{
	ValueFlagsEnum(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		this.addConstant(stringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(stringDecoder.decode(new byte[]{}), 1L);
		this.addConstant(stringDecoder.decode(new byte[]{}), 2L);
	}
}
