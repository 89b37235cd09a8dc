/*
 * A simple enum with four constants valued 0 through 3 in order, registered after the class and
 * underlying type are passed to the base.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class UnsignedSimpleEnum extends Enum$SimpleEnum
{
    UnsignedSimpleEnum(Class cls, Class underlyingType)
    {
        super(cls, underlyingType);
        addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 3L);
    }
}
