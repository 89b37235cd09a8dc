/*
 * Registers seven named integer constants with a flagged-enum base, using the values 1 through 64
 * with each one double the one before. Because each value is a distinct power of two, any
 * combination of them sums to a unique value, e.g. 1 + 4 + 32 = 37.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class BitFlagEnum extends Enum$FlaggedEnum
{
    BitFlagEnum(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        addConstant(StringDecoder.decode(new byte[]{}), 1);
        addConstant(StringDecoder.decode(new byte[]{}), 2);
        addConstant(StringDecoder.decode(new byte[]{}), 4);
        addConstant(StringDecoder.decode(new byte[]{}), 8);
        addConstant(StringDecoder.decode(new byte[]{}), 16);
        addConstant(StringDecoder.decode(new byte[]{}), 32);
        addConstant(StringDecoder.decode(new byte[]{}), 64);
    }
}
