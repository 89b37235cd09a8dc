/*
 * Enum descriptor that registers two named constants with the values 0 and 1 when constructed.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SimpleEnumType extends Enum$SimpleEnum {

    SimpleEnumType(Class enumType, Class baseType) {
        super(enumType, baseType);
        addConstant(beg.a(new byte[]{}), 0L);
        addConstant(beg.a(new byte[]{}), 1L);
    }
}
