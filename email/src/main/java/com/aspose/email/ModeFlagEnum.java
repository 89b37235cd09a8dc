package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing a flagged enum type.</p>
*/
final class ModeFlagEnum extends Enum.FlaggedEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    ModeFlagEnum(final Class enumClass, final Class typeClass)
    {
        super(enumClass, typeClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2);
    }
}
