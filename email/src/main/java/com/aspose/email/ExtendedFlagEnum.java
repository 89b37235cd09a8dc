package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing a flagged enum type.</p>
*/
final class ExtendedFlagEnum extends Enum.FlaggedEnum
{
    /**
    * <p>Initializes enum constants.</p>
    */
    ExtendedFlagEnum(final Class enumClass, final Class typeClass)
    {
        super(enumClass, typeClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1073741824L);
    }
}
