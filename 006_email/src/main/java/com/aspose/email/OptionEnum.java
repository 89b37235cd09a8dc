/*
 * Registers four named constants with the values 0, 1, 2 and 3 for the given enum type, in that
 * order, each name coming from StringDecoder.decode.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class OptionEnum extends Enum$SimpleEnum
{
    OptionEnum(final Class enumType, final Class baseType) {
        super(enumType, baseType);
        this.addConstant(StringDecoder.decode(new byte[] {}), 0L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 1L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 2L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 3L);
    }
}
