/*
 * Registers twelve named constants for the enum type given to the constructor, not in sorted
 * order. The values 1024, 2048 and 1073741824 are single bits (2^10, 2^11, 2^30). Every other
 * nonzero value is a sum of several bits; for example, 15 is 8+4+2+1 and 5 is 4+1.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class MapiValueEnum extends Enum$SimpleEnum {
    MapiValueEnum(Class type, Class baseType) {
        super(type, baseType);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 983L);
        addConstant(StringDecoder.decode(new byte[]{}), 215L);
        addConstant(StringDecoder.decode(new byte[]{}), 87L);
        addConstant(StringDecoder.decode(new byte[]{}), 175L);
        addConstant(StringDecoder.decode(new byte[]{}), 47L);
        addConstant(StringDecoder.decode(new byte[]{}), 15L);
        addConstant(StringDecoder.decode(new byte[]{}), 3L);
        addConstant(StringDecoder.decode(new byte[]{}), 5L);
        addConstant(StringDecoder.decode(new byte[]{}), 1024L);
        addConstant(StringDecoder.decode(new byte[]{}), 2048L);
        addConstant(StringDecoder.decode(new byte[]{}), 1073741824L);
    }
}
