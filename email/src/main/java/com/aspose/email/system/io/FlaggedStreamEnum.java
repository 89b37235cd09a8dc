/*
 * Enum descriptor registering three named constants with values 1, 2 and 3, each name produced by
 * StreamFlagNames.unscramble.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlaggedStreamEnum extends Enum$FlaggedEnum
{
    FlaggedStreamEnum(Class eT, Class ulT)
    {
        super(eT, ulT);
        addConstant(StreamFlagNames.unscramble(""), 1L);
        addConstant(StreamFlagNames.unscramble(""), 2L);
        addConstant(StreamFlagNames.unscramble(""), 3L);
    }
}
