/*
 * Registers three named constants with values 0, 1 and 2 on a simple enum bound to the given type
 * and base classes.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleThreeValueEnum extends Enum$SimpleEnum {
    SimpleThreeValueEnum(Class typeInfo, Class baseInfo) {
        super(typeInfo, baseInfo);

        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);


    }
}
