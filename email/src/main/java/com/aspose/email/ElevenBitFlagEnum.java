/*
 * Defines a flag enumeration of eleven single-bit constants, 1 through 1024, registered in rising
 * order with names decoded at runtime. Each value is a distinct bit, so constants combine by OR
 * without overlap. All eleven together give 2047, and 2 OR 1024 is 1026.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

/**
 INTERNAL: Flagged enumeration with only 11 bits.
*/
final class ElevenBitFlagEnum extends Enum$FlaggedEnum
{
    ElevenBitFlagEnum(Class type, Class baseClass)
    {
        super(type, baseClass);
        addConstant(StringDecoder.decode(new byte[]{}), (1L));
        addConstant(StringDecoder.decode(new byte[]{}), (2L));
        addConstant(StringDecoder.decode(new byte[]{}), (4L));
        addConstant(StringDecoder.decode(new byte[]{}), (8L));
        addConstant(StringDecoder.decode(new byte[]{}), (16L));
        addConstant(StringDecoder.decode(new byte[]{}), (32L));
        addConstant(StringDecoder.decode(new byte[]{}), (64L));
        addConstant(StringDecoder.decode(new byte[]{}), (128L));
        addConstant(StringDecoder.decode(new byte[]{}), (256L));
        addConstant(StringDecoder.decode(new byte[]{}), (512L));
        addConstant(StringDecoder.decode(new byte[]{}), (1024L));
    }
}
