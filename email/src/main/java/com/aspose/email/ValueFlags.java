/*
 * A flagged-enum descriptor that registers three named constants with the values -1, 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class ValueFlags extends Enum$FlaggedEnum
{
    ValueFlags(Class enumClass, Class baseType) {
        super(enumClass, baseType);

        // -1 has every bit set, so as a flag it overlaps every other value.
        addConstant(StringDecoder.decode(new byte[] {}), -1L);
        addConstant(StringDecoder.decode(new byte[] {}), 0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1L);
    }
}
