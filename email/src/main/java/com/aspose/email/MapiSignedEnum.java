/*
 * Registers four named constants, with values -1, 0, 1 and 2, for the enum type given to the
 * constructor, passing baseType straight to the superclass.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class MapiSignedEnum extends Enum$SimpleEnum {
    MapiSignedEnum(Class type, Class baseType) {
        super(type, baseType);
        addConstant(StringDecoder.decode(new byte[]{}), -1L);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
    }
}
