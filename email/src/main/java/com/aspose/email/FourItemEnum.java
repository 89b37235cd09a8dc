/*
 * Registers four named constants, valued 0 to 3 in call order, on an Enum$SimpleEnum for the type
 * and supertype passed in.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FourItemEnum extends Enum$SimpleEnum
{
    FourItemEnum(Class _type, Class _superType)
    {
        super(_type, _superType);

        addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
        addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
    }
}
