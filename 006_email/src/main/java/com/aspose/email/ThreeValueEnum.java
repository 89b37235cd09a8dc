/*
 * Registers three named constants, with the values 0, 1 and 2, on a simple enum base for the given
 * enum and base classes.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ThreeValueEnum extends Enum$SimpleEnum {
    ThreeValueEnum(Class enumClass, Class baseClass) {
        super(enumClass, baseClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2);
    }
}
