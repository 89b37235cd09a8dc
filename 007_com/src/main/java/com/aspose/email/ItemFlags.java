/*
 * Defines a combinable flag set with the constants zero and the single bits 1, 2, 4 and 134217728
 * (bit 27).
 */
package com.aspose.email;

final class ItemFlags extends com.aspose.email.system.Enum.FlaggedEnum
{
    ItemFlags(Class type, Class underlyingType)
    {
        super(type, underlyingType);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
        addConstant(StringDecoder.decode(new byte[]{}), 4L);
        addConstant(StringDecoder.decode(new byte[]{}), 134217728L);
    }
}
