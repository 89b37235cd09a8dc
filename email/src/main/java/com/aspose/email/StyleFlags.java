/*
 * Defines a flag enumeration of 32 constants: one with value 0 and one for each power of two from
 * 1 through 1073741824, which is 2 to the 30th. Because each nonzero value has a single distinct
 * bit, any set of them can be combined with bitwise OR into a long without overlap.
 * Enum$FlaggedEnum does the registration through addConstant, and each constant's name comes from
 * StringDecoder when the object is constructed.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class StyleFlags extends Enum$FlaggedEnum
{
    StyleFlags(Class declaringType, Class baseType)
    {
        super(declaringType, baseType);

        // Value 0 sets no bit, so it cannot be detected inside a combined value.
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
        addConstant(StringDecoder.decode(new byte[]{}), 4L);
        addConstant(StringDecoder.decode(new byte[]{}), 8L);
        addConstant(StringDecoder.decode(new byte[]{}), 16L);
        addConstant(StringDecoder.decode(new byte[]{}), 32L);
        addConstant(StringDecoder.decode(new byte[]{}), 64L);
        addConstant(StringDecoder.decode(new byte[]{}), 128L);
        addConstant(StringDecoder.decode(new byte[]{}), 256L);
        addConstant(StringDecoder.decode(new byte[]{}), 512L);
        addConstant(StringDecoder.decode(new byte[]{}), 1024L);
        addConstant(StringDecoder.decode(new byte[]{}), 2048L);
        addConstant(StringDecoder.decode(new byte[]{}), 4096L);
        addConstant(StringDecoder.decode(new byte[]{}), 8192L);
        addConstant(StringDecoder.decode(new byte[]{}), 16384L);
        addConstant(StringDecoder.decode(new byte[]{}), 32768L);
        addConstant(StringDecoder.decode(new byte[]{}), 65536L);
        addConstant(StringDecoder.decode(new byte[]{}), 131072L);
        addConstant(StringDecoder.decode(new byte[]{}), 262144L);
        addConstant(StringDecoder.decode(new byte[]{}), 524288L);
        addConstant(StringDecoder.decode(new byte[]{}), 1048576L);
        addConstant(StringDecoder.decode(new byte[]{}), 2097152L);
        addConstant(StringDecoder.decode(new byte[]{}), 4194304L);
        addConstant(StringDecoder.decode(new byte[]{}), 8388608L);
        addConstant(StringDecoder.decode(new byte[]{}), 16777216L);
        addConstant(StringDecoder.decode(new byte[]{}), 33554432L);
        addConstant(StringDecoder.decode(new byte[]{}), 67108864L);
        addConstant(StringDecoder.decode(new byte[]{}), 134217728L);
        addConstant(StringDecoder.decode(new byte[]{}), 268435456L);
        addConstant(StringDecoder.decode(new byte[]{}), 536870912L);
        // The highest value is 1 << 30, so no constant uses bit 31 or any higher bit.
        addConstant(StringDecoder.decode(new byte[]{}), 1073741824L);
    }
}
