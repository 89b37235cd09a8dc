/*
 * Simple enum definition with five constants valued -1, 0, 1, 2 and 3, registered in that order
 * for the given enum and underlying types.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FiveValueSimpleEnumCopy extends Enum$SimpleEnum
{

    FiveValueSimpleEnumCopy(Class enumType, Class underlyingType)
    {
        super(enumType, underlyingType);
        addConstant(XorStringDecoder.decode(new byte[] {}), (long) -1);
        addConstant(XorStringDecoder.decode(new byte[] {}), (long) 0);
        addConstant(XorStringDecoder.decode(new byte[] {}), (long) 1);
        addConstant(XorStringDecoder.decode(new byte[] {}), (long) 2);
        addConstant(XorStringDecoder.decode(new byte[] {}), (long) 3);
    }
}
