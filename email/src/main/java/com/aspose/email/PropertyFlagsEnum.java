/*
 * Flagged enumeration of three constants on separate bits, 1, 2 and 4, so they can be combined.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class PropertyFlagsEnum extends Enum$FlaggedEnum {
    PropertyFlagsEnum(Class enumType, Class valueType) {
        super(enumType, valueType);
        this.addConstant(beg.a(new byte[]{}), 1L);
        this.addConstant(beg.a(new byte[]{}), 2L);
        this.addConstant(beg.a(new byte[]{}), 4L);
    }
}
