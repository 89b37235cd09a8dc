/*
 * Fills a flagged-enum constant table: the constructor passes the enum and value classes to
 * Enum$FlaggedEnum, then registers 33 name and value pairs through addConstant.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlaggedConstants extends Enum$FlaggedEnum
{
    /**
     * All registration runs inside the constructor after the superclass call, so the table is
     * complete once the object exists.
     */
    FlaggedConstants(Class enumClass, Class valueClass)
    {
        super(enumClass, valueClass);
        // Each name comes from XorStringDecoder.decode applied to the byte array beside it. The
        // values cover every integer from 0 to 32, each used exactly once, but they are registered
        // in a mixed order rather than counting upward, so finding a given value means scanning
        // the list.
        addConstant(XorStringDecoder.decode(new byte[] {}), 23L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 25L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 6L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 3L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 26L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 22L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 19L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 20L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 18L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 15L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 16L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 24L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 28L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 31L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 27L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 32L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 7L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 8L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 14L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 10L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 9L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 13L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 30L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 5L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 11L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 12L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 17L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 21L);
        addConstant(XorStringDecoder.decode(new byte[] {}), 29L);
    }
}
