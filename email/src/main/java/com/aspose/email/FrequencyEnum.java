/*
 * Registers nine named constants, with values 0 to 8 in order, on a simple enum base for the type
 * and value type passed in.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FrequencyEnum extends Enum$SimpleEnum
{
    FrequencyEnum(Class typeForEnum, Class valueType)
    {
        // The base must be set up before addConstant can register any name.
        super(typeForEnum, valueType);

        addConstant(StringDecoder.decode(new byte[] {}), 0L);
        addConstant(StringDecoder.decode(new byte[] {}), 1L);
        addConstant(StringDecoder.decode(new byte[] {}), 2L);
        addConstant(StringDecoder.decode(new byte[] {}), 3L);
        addConstant(StringDecoder.decode(new byte[] {}), 4L);
        addConstant(StringDecoder.decode(new byte[] {}), 5L);
        addConstant(StringDecoder.decode(new byte[] {}), 6L);
        addConstant(StringDecoder.decode(new byte[] {}), 7L);
        addConstant(StringDecoder.decode(new byte[] {}), 8L);
    }
}
