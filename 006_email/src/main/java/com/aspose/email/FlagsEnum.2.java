/*
 * Registers six flag constants for a flags-style enum; value 7 equals 1 | 2 | 4, the union of the
 * first three flags, while 16 is a separate bit.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlagsEnum extends Enum$FlaggedEnum {
    FlagsEnum(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);
        addConstant(zbfa.a(new byte[]{}), 1L);
        addConstant(zbfa.a(new byte[]{}), 2L);
        addConstant(zbfa.a(new byte[]{}), 4L);
        addConstant(zbfa.a(new byte[]{}), 8L);
        addConstant(zbfa.a(new byte[]{}), 7L);
        addConstant(zbfa.a(new byte[]{}), 16L);
    }
}
