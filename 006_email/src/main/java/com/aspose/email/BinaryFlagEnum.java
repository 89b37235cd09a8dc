/*
 * Registers two flag constants, with the values 0 and 1, whose names are produced by
 * StringDecoder.decode.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class BinaryFlagEnum extends Enum$FlaggedEnum
{
    BinaryFlagEnum(Class typeHandle, Class typeId)
    {
        super(typeHandle, typeId);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
    }
}
