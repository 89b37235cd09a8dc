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
        addConstant(StringDecoder.decode(new byte[]{}), ((long)1L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)2L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)4L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)8L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)16L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)32L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)64L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)128L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)256L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)512L));
        addConstant(StringDecoder.decode(new byte[]{}), ((long)1024L));
    }
}
