/*
 * Registers five named constants with the values 0 to 4 on a simple enum base, built for the enum
 * class and base class that the caller passes in.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FiveValueEnum extends Enum$SimpleEnum {
    FiveValueEnum(Class enumClass, Class baseClass) {
        super(enumClass, baseClass);
        addConstant(XorStringDecoder.decode(new byte[]{}), 0);
        addConstant(XorStringDecoder.decode(new byte[]{}), 1);
        addConstant(XorStringDecoder.decode(new byte[]{}), 2);
        addConstant(XorStringDecoder.decode(new byte[]{}), 3);
        addConstant(XorStringDecoder.decode(new byte[]{}), 4);
    }
}
