/*
 * Registers six named constants with the simple-enum base for the given type, valued 0 to 5 in
 * order, one name per value.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleEnumSix extends Enum$SimpleEnum {
    SimpleEnumSix(Class type, Class baseType) {
        super(type, baseType);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
        addConstant(StringDecoder.decode(new byte[]{}), 3L);
        addConstant(StringDecoder.decode(new byte[]{}), 4L);
        addConstant(StringDecoder.decode(new byte[]{}), 5L);
    }
}
