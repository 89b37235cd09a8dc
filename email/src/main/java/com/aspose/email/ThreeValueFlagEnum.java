package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

/**
 * Flagged enum definition with constants 0, 1 and 2.
 */
final class ThreeValueFlagEnum extends Enum$FlaggedEnum
{

    ThreeValueFlagEnum(Class enumType, Class underlyingType)
    {
        super(enumType, underlyingType);
        addConstant(XorStringDecoder.decode(new byte[] {}), (long) 0);
        addConstant(XorStringDecoder.decode(new byte[] {}), (long) 1);
        // Values 1 and 2 are separate bits, so both together give 3.
        addConstant(XorStringDecoder.decode(new byte[] {}), (long) 2);
    }
}
