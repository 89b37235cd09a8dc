/*
 * Registers three constants, with values 0, 1 and 2, for a plain non-flag enum type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleStateEnum extends Enum$SimpleEnum {
    SimpleStateEnum(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);
        addConstant(zbfa.a(new byte[]{}), 0L);
        addConstant(zbfa.a(new byte[]{}), 1L);
        addConstant(zbfa.a(new byte[]{}), 2L);
    }
}
