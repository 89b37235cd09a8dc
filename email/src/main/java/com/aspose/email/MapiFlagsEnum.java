/*
 * Registers four named constants, with values 0, 1, 2 and 4, for the enum type given to the
 * constructor; the three nonzero values are distinct single bits.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class MapiFlagsEnum extends Enum$SimpleEnum {
    MapiFlagsEnum(Class type, Class baseType) {
        super(type, baseType);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
        addConstant(StringDecoder.decode(new byte[]{}), 4L);
    }
}
