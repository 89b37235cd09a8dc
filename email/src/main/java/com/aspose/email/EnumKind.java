/*
 * Registers two constants on a simple enum for the given class and field types, with the values 0
 * and 1 in that order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class EnumKind extends Enum$SimpleEnum {
    EnumKind(Class classType, Class fieldType) {
        super(classType, fieldType);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
    }
}
