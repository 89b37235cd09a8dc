/*
 * Sets up a flagged enum with twelve named constants, valued 0 through 11 in declaration order and
 * registered through the base type's addConstant. The cls and underlyingType arguments go to the
 * base unchanged, and this class adds nothing beyond that constant table.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class WeekFlagEnum extends Enum$FlaggedEnum
{
    WeekFlagEnum(Class cls, Class underlyingType)
    {
        super(cls, underlyingType);
        addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 3L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 5L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 6L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 7L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 8L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 9L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 10L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 11L);
    }
}
