package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing an enum type.</p>
*/
final class ChangeTypeEnum extends Enum.SimpleEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    ChangeTypeEnum(final Class enumClass, final Class typeClass)
    {
        super(enumClass, typeClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2);
    }
}
