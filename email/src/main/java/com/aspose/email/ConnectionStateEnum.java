/*
 * When constructed for a given enum type and underlying type, registers three named constants with
 * the values 0, 1 and 2 in the Enum$SimpleEnum base.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ConnectionStateEnum extends Enum$SimpleEnum
{
    ConnectionStateEnum(Class enumType, Class underlyingType)
    {
        super(enumType, underlyingType);
        addConstant(StringDecoder.decode(new byte[] {}), 0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1L);
        addConstant(StringDecoder.decode(new byte[] {}), 2L);
    }
}
