/*
 * Registers four named constants with consecutive values 0 to 3 on a simple, non-flag enum bound
 * to the given type and base classes.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class IndexedSimpleEnum extends Enum$SimpleEnum {
    IndexedSimpleEnum(Class typeInfo, Class baseInfo) {
        super(typeInfo, baseInfo);
        addConstant(StringDecoder.decode(new byte[]{}), 0L);
        addConstant(StringDecoder.decode(new byte[]{}), 1L);
        addConstant(StringDecoder.decode(new byte[]{}), 2L);
        addConstant(StringDecoder.decode(new byte[]{}), 3L);

    }
}
