/*
 * Registers three named constants with the values 0, 1 and 2 on the simple enum base for the given
 * class and underlying type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class TriStateEnum extends Enum$SimpleEnum
{
	TriStateEnum(Class classType, Class underlying)
    {
        super(classType, underlying);
        addConstant(StringDecoder.decode(new byte [] {}), 0L);
        addConstant(StringDecoder.decode(new byte [] {}), 1L);
        addConstant(StringDecoder.decode(new byte [] {}), 2L);
    }
}
