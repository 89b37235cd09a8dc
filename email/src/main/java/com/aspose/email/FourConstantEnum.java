/*
 * Registers four constants with decoded names and the values 0 through 3 on Enum$SimpleEnum, for
 * the enum and integer types passed in.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FourConstantEnum extends Enum$SimpleEnum
{

    FourConstantEnum(Class type, Class intType)
    {
        super(type, intType);
        addConstant(StringDecoder.decode(new byte[] {}), 0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1L);
        addConstant(StringDecoder.decode(new byte[] {}), 2L);
        addConstant(StringDecoder.decode(new byte[] {}), 3L);
    }
}
